/*
 * A plain stand-in for the OxyMoney app's REST backend, for the tests and the start command.
 *
 * The real server can't be had, so this one answers every call that a job of the app makes
 * (retrofit/ApiInterface.kt) from an okhttp MockWebServer on 127.0.0.1, in the JSON shapes the
 * app's models read: {"status":{"code":2000,"message":"Success"},"result":...} on success, the
 * same with another app code (4000, 4040, 4165, 4170) on a refused request, the auth server's
 * {"access_token":...}, and for transport-level errors an HTTP error with
 * {"error","error_description","message"} (the fields ApiObserver reads).
 *
 * start() sets the JVM system property "oxymoney.server" to "http://127.0.0.1:<port>"; the app's
 * ApiClient puts that in place of the scheme and host of its base URLs, so the paths arrive as
 * /ag/... (main base) and /authserver/... (auth server). A leading /ag is dropped before routing.
 *
 * Its answers come from small in-memory state (State.kt), built from the requests themselves or
 * seeded by a test: customers (MPIN, name, KYC level, wallet balance, UPI binding and VPA), access
 * tokens, issued OTPs (State.lastOtp), the last captcha text, wallet statements, beneficiaries,
 * bank transfers and account verifications, recharges and bill payments, add-money orders, UPI
 * payments and complaints, prepaid cards and their transactions, generated reports and uploaded
 * KYC documents. Reference data (banks and branches, KYC document types, operators, billers,
 * circles, plans, complaint subjects) is fixed in the route files of its area.
 *
 * Routes, one file per area: AuthRoutes, WalletRoutes, DmtRoutes, UpiRoutes, BbpsRoutes, CardRoutes.
 */
package com.ixnolio.oxymoney.backend

import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.net.InetAddress
import java.net.URLDecoder

class Backend {
    val state = State()
    private val server = MockWebServer()
    private val routes = Routes().apply { auth(); wallet(); dmt(); upi(); bbps(); cards() }

    /** "http://127.0.0.1:<port>", once started. */
    val url: String get() = "http://127.0.0.1:${server.port}"

    fun start(): Backend {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = handle(request)
        }
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        System.setProperty(SERVER_PROPERTY, url)
        return this
    }

    /** How many requests have arrived so far. */
    val requestCount: Int get() = server.requestCount

    fun shutdown() {
        if (System.getProperty(SERVER_PROPERTY) == url) System.clearProperty(SERVER_PROPERTY)
        try {
            server.shutdown()
        } catch (e: java.io.IOException) {
            // A request of the app still under way when its test ends; the server is closed all the same.
        }
    }

    fun handle(request: RecordedRequest): MockResponse {
        val segments = request.requestUrl?.pathSegments.orEmpty().let { if (it.firstOrNull() == "ag") it.drop(1) else it }
        for (route in routes.list) {
            val vars = route.match(request.method ?: "", segments) ?: continue
            return try {
                synchronized(state) { route.handler(Call(request, vars, state, url)) }
            } catch (halt: Halt) {
                halt.response
            } catch (e: Exception) {
                httpError(500, "server_error", "Stand-in failed: $e")
            }
        }
        return httpError(404, "not_found", "No such call: ${request.method} ${request.path}")
    }

    companion object {
        const val SERVER_PROPERTY = "oxymoney.server"
    }
}

typealias Handler = (Call) -> MockResponse

class Route(val method: String, private val pattern: List<String>, val handler: Handler) {
    /** The path variables when [segments] fit the pattern ({name} matches one segment). */
    fun match(method: String, segments: List<String>): Map<String, String>? {
        if (method != this.method || segments.size != pattern.size) return null
        val vars = mutableMapOf<String, String>()
        for ((p, s) in pattern.zip(segments)) {
            if (p.startsWith("{")) vars[p.trim('{', '}')] = s else if (p != s) return null
        }
        return vars
    }
}

class Routes {
    val list = mutableListOf<Route>()
    private fun add(method: String, path: String, h: Handler) { list += Route(method, path.split("/"), h) }
    fun get(path: String, h: Handler) = add("GET", path, h)
    fun post(path: String, h: Handler) = add("POST", path, h)
    fun put(path: String, h: Handler) = add("PUT", path, h)
    fun delete(path: String, h: Handler) = add("DELETE", path, h)
}

/** One request as the handlers see it: path variables, query, JSON body, headers, the caller; [base] is the stand-in's own address. */
class Call(val request: RecordedRequest, private val vars: Map<String, String>, val state: State, val base: String) {
    val bytes: ByteArray by lazy { request.body.clone().readByteArray() }
    val json: JsonObject by lazy {
        runCatching { JsonParser.parseString(String(bytes)).asJsonObject }.getOrNull() ?: JsonObject()
    }

    fun path(name: String): String = vars[name] ?: ""
    fun query(name: String): String = request.requestUrl?.queryParameter(name) ?: ""
    fun header(name: String): String = request.getHeader(name) ?: ""

    /** A JSON body field as text ("" when missing or null). */
    fun str(name: String, from: JsonObject = json): String =
        from.get(name)?.takeIf { it.isJsonPrimitive }?.asString ?: ""

    fun obj(name: String, from: JsonObject = json): JsonObject =
        from.get(name)?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()

    val token: String get() = header("Authorization").removePrefix("Bearer").trim()

    /** The caller: the customer of the Bearer token, else the one whose mobile the request names. */
    fun customer(mobile: String = ""): Customer? =
        state.tokens[token]?.let { state.customers[it] } ?: state.customers[mobile.trim()]

    /** The caller, or an HTTP 401 (the app then clears its session and shows the login). */
    fun me(mobile: String = ""): Customer =
        customer(mobile) ?: throw Halt(httpError(401, "invalid_token", "Session expired, please log in again"))
}

/** Thrown by a handler to answer at once (a refusal); Backend.handle sends [response]. */
class Halt(val response: MockResponse) : RuntimeException(null, null, false, false)

val gson = GsonBuilder().serializeNulls().disableHtmlEscaping().create()

fun jsonResponse(http: Int, body: Any?): MockResponse = MockResponse().setResponseCode(http)
    .setHeader("Content-Type", "application/json; charset=utf-8").setBody(gson.toJson(body))

fun status(code: Int, message: String) = mapOf("code" to code, "message" to message)

fun ok(result: Any?, message: String = "Success"): MockResponse =
    jsonResponse(200, mapOf("status" to status(2000, message), "result" to result))

/** An app-level refusal: HTTP 200 with status.code [code]; the app shows [message]. */
fun fail(code: Int, message: String): MockResponse =
    jsonResponse(200, mapOf("status" to status(code, message), "result" to null))

/** A transport-level error; ApiObserver shows error_description (401 logs the user out). */
fun httpError(http: Int, error: String, description: String): MockResponse =
    jsonResponse(http, mapOf("error" to error, "error_description" to description, "message" to description))

/** Refuses the call with app code [code] unless [condition] holds. */
fun ensure(condition: Boolean, code: Int = 4000, message: () -> String) {
    if (!condition) throw Halt(fail(code, message()))
}

/** An amount sent as text or number; 0.0 when missing or not a number. */
fun amountOf(text: String): Double = text.trim().toDoubleOrNull()?.takeIf { it.isFinite() }?.let(::round2) ?: 0.0

/** "a=1&b=2" (as the IFSC search sends its filters) to a map; values may be percent-encoded. */
fun pairs(text: String): Map<String, String> = text.split("&").filter { "=" in it }.associate {
    val (k, v) = it.split("=", limit = 2)
    k.trim() to runCatching { URLDecoder.decode(v, "UTF-8") }.getOrDefault(v).trim()
}

fun JsonElement?.textOrEmpty(): String = this?.takeIf { it.isJsonPrimitive }?.asString ?: ""

val MOBILE = Regex("^[6-9][0-9]{9}$")
val MPIN = Regex("^[0-9]{4}$")
