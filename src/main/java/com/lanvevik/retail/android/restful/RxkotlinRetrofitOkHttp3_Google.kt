/*
 * Builds a single OkHttp client and Retrofit instance on first access and creates typed clients
 * for the second service. It has the same interceptors, five-second limits, Gson parsing and
 * RxJava2 adapter as RxkotlinRetrofitOkHttp3; only the default host differs.
 */
package com.lanvevik.retail.android.restful

import java.io.IOException
import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object RxkotlinRetrofitOkHttp3_Google {
    private val ALL_TIMEOUT = 5L
    private var okHttpClient: OkHttpClient
    private var retrofit: Retrofit
    /**
     * Reads the same mobi.rest.url property as the other factory objects, so setting it points all
     * of them at one host. It must stay above init, since initializers run in declaration order.
     */
    private val MOBI_PRINT_HOST = System.getProperty("mobi.rest.url", "https://api.server.example:3000")

    private class HeaderSettingInterceptor : Interceptor {
        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            return chain.proceed(chain.request().newBuilder().run {
                addHeader("Accept", "application/json")
                build()
            })
        }
    }

    init {

        var httpLoggingInterceptor = HttpLoggingInterceptor()
        httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.BASIC

        // Logging is added first, so it sees each request before the Accept header is added; BASIC
        // logs only the request and response lines in any case.
        okHttpClient = OkHttpClient().newBuilder().run {
            addInterceptor(httpLoggingInterceptor)
            addInterceptor(HeaderSettingInterceptor())
            connectTimeout(ALL_TIMEOUT, TimeUnit.SECONDS)
            writeTimeout(ALL_TIMEOUT, TimeUnit.SECONDS)
            readTimeout(ALL_TIMEOUT, TimeUnit.SECONDS)
            build()
        }

        retrofit = Retrofit.Builder().run {
            addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            addConverterFactory(GsonConverterFactory.create())
            baseUrl(MOBI_PRINT_HOST)
            client(okHttpClient)
            build()
        }
    }

    /**
     * Every interface created here shares one client and base URL; a non-interface class throws
     * IllegalArgumentException.
     */
    fun <T> createRESTService(retrobitRESTClass: Class<T>): T {
        return retrofit.create(retrobitRESTClass)
    }
}
