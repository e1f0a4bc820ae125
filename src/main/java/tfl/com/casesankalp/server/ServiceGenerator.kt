/*
 * Builds a Retrofit proxy for any service interface. It uses an OkHttp client with 120-second
 * connect and read timeouts and a lenient Gson converter. When both username and password are
 * non-empty, it adds an interceptor that sends HTTP Basic credentials. Nothing is cached, so each
 * call creates a fresh client and proxy.
 */
package tfl.com.casesankalp.server

import android.text.TextUtils

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import java.util.concurrent.TimeUnit

import okhttp3.Credentials
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ServiceGenerator {

    fun <S> createService(serviceClass: Class<S>, baseUrl: String,username:String,password:String): S {
        val httpClient = OkHttpClient.Builder()
        httpClient.connectTimeout(120, TimeUnit.SECONDS).readTimeout(120, TimeUnit.SECONDS)

        // Lenient mode lets Gson accept loosely formed JSON, such as unquoted names or a bare
        // top-level value.
        val gson: Gson = GsonBuilder()
                .setLenient()
                .create()

        val builder = Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))

        // If either value is empty, control skips to the last line and the client sends no
        // Authorization header.
        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
            // Encodes "username:password" in Base64 behind the "Basic " prefix.
            val authToken = Credentials.basic(username, password)
            val interceptor = AuthenticationInterceptor(authToken)

            if (!httpClient.interceptors().contains(interceptor)) {
                httpClient.addInterceptor(interceptor)
            }

            builder.client(httpClient.build())
            return builder.build().create(serviceClass)
        }

        return builder.client(httpClient.build()).build().create(serviceClass)
    }
}
