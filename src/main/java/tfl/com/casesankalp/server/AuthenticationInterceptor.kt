/*
 * Rewrites each outgoing request so that it carries the given Authorization value and an Accept
 * header for JSON. The header calls replace any existing headers with those names.
 */
package tfl.com.casesankalp.server

import okhttp3.Interceptor
import okhttp3.Response

class AuthenticationInterceptor(
        var authToken: String
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {

        val newRequest = chain.request().newBuilder()
                .header("Authorization", authToken)
                .header("Accept", "application/json")
                .build()

        return chain.proceed(newRequest)
    }

}
