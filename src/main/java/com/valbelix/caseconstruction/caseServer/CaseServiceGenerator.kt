/*
 * Builds a Retrofit service for a given interface and base URL on a fresh OkHttpClient with
 * 60-second connect and read timeouts and lenient Gson conversion. When both credentials are
 * non-empty, a Basic auth interceptor is added; otherwise requests go out without an Authorization
 * header. Nothing is cached, so each call yields a separate client and Retrofit instance.
 */
package com.valbelix.caseconstruction.caseServer

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.util.concurrent.TimeUnit
import okhttp3.Credentials
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object CaseServiceGenerator {

    fun <S> createService(
        serviceClass: Class<S>,
        baseUrl: String,
        username: String,
        password: String
    ): S {
        val httpClient: OkHttpClient.Builder = OkHttpClient.Builder()
        httpClient.connectTimeout(60, TimeUnit.SECONDS)
        httpClient.readTimeout(60, TimeUnit.SECONDS)
        // Lenient mode lets Gson accept JSON that strict parsing rejects, such as unquoted names.
        val gson: Gson = GsonBuilder().setLenient().create()
        val builder: Retrofit.Builder = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create(gson))

        // Basic auth header is only added when both credentials are present
        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
            val authToken: String = Credentials.basic(username, password)
            val interceptor: CaseAuthenticationInterceptor =
                CaseAuthenticationInterceptor(authToken)
            if (!httpClient.interceptors().contains(interceptor)) {
                httpClient.addInterceptor(interceptor)
            }
        }

        builder.client(httpClient.build())
        val retrofit: Retrofit = builder.build()

        return retrofit.create(serviceClass)

    }

}
