package com.ixnolio.oxymoney.retrofit

import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.ixnolio.oxymoney.view.base.OxyPref
import com.ixnolio.oxymoney.view.base.OxyPrefKeys
import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the ApiInterface over OkHttp. getClient() carries the headers of authenticated calls;
 * the other forms take their headers and base URL from the caller.
 *
 * The JVM system property "oxymoney.server" (e.g. "http://127.0.0.1:41234") replaces the scheme,
 * host and port of every base URL and Glide URL, keeping the path. Unset, the URLs stand as given.
 */
object ApiClient {

    private const val BASE_URL = "https://partners.wallet-api.example/ag/"
    private const val SERVER_PROPERTY = "oxymoney.server"

    /**
     * Shared by every client, so they all use one connection pool and dispatcher.
     */
    private val baseHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build()
    }

    /**
     * Main base URL; Content-Type and, when a token is stored, "Authorization: Bearer <token>".
     * The token is read for each request, so a client built before login still sends it.
     */
    fun getClient(): ApiInterface = create(BASE_URL) { defaultHeaders() }

    fun getClient(headers: HashMap<String, String>): ApiInterface = getClient(headers, BASE_URL)

    fun getClient(baseUrl: String): ApiInterface = create(baseUrl) { defaultHeaders() }

    fun getClient(headers: HashMap<String, String>, baseUrl: String): ApiInterface {
        val fixed = HashMap(headers)
        return create(baseUrl) { fixed }
    }

    /**
     * A Glide model for an image behind the API, sent with the same Authorization header.
     */
    fun getAuthGlideUrl(url: String): GlideUrl {
        val builder = LazyHeaders.Builder()
        val token = storedToken()
        if (token.isNotEmpty()) {
            builder.addHeader(ApiConstants.HEADER_AUTHORIZATION, "Bearer $token")
        }
        return GlideUrl(serverUrl(url), builder.build())
    }

    private fun create(baseUrl: String, headers: () -> Map<String, String>): ApiInterface {
        val client = baseHttpClient.newBuilder()
            .addInterceptor { chain ->
                val request = chain.request().newBuilder()
                for ((key, value) in headers()) {
                    request.header(key, value)
                }
                chain.proceed(request.build())
            }
            .build()
        return Retrofit.Builder()
            .baseUrl(serverUrl(baseUrl))
            .client(client)
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiInterface::class.java)
    }

    private fun storedToken(): String = OxyPref.get().getString(OxyPrefKeys.PREF_KEY_TOKEN, "")

    private fun defaultHeaders(): Map<String, String> {
        val header = HashMap<String, String>()
        header[ApiConstants.HEADER_CONTENT_TYPE] = ApiConstants.CONTENT_TYPE_JSON
        val token = storedToken()
        if (token.isNotEmpty()) {
            header[ApiConstants.HEADER_AUTHORIZATION] = "Bearer $token"
        }
        return header
    }

    /**
     * With "oxymoney.server" set, swaps the scheme, host and port of url for the server's;
     * otherwise, or when either is not an http(s) URL, returns url unchanged.
     */
    private fun serverUrl(url: String): String {
        val server = System.getProperty(SERVER_PROPERTY)?.trim()
        if (server.isNullOrEmpty()) return url
        val target = server.toHttpUrlOrNull() ?: return url
        val original = url.toHttpUrlOrNull() ?: return url
        return original.newBuilder()
            .scheme(target.scheme)
            .host(target.host)
            .port(target.port)
            .build()
            .toString()
    }
}
