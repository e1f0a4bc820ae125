/*
 * OkHttp interceptor that stamps every outgoing request with a fixed Authorization value and a
 * JSON Accept header before passing it down the chain.
 */
package com.valbelix.caseconstruction.caseServer

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class CaseAuthenticationInterceptor : Interceptor {
    var authToken: String

    constructor(authToken: String) {
        this.authToken = authToken
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val original: Request = chain.request()
        // header() replaces any header of the same name already on the request rather than adding
        // a second one.
        val requestBuilder = original.newBuilder()
            .header("Authorization", authToken)
            .header("Accept", "application/json")

        val request: Request = requestBuilder.build()
        return chain.proceed(request)

    }


}
