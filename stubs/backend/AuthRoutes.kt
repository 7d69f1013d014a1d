package com.ixnolio.oxymoney.backend

import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Auth server and customer account: tokens (log-in and app token), log-in OTP, sign-up,
 * KYC document types and KYC update, MPIN reset / change, log-out.
 */
internal fun Routes.auth() {
    // J3 log-in {username, password} and J5/J6 app token {}; both signed by the CHECKSUM header.
    post("authserver/api/v1/token/{appName}/login") { c ->
        val user = c.str("username")
        val pass = c.str("password")
        if (c.state.checkChecksum && !checksumOk(c.header("CHECKSUM"), user, pass))
            return@post httpError(400, "invalid_request", "Invalid checksum")
        val mobile = if (user.isEmpty() && pass.isEmpty()) "" else {
            val customer = c.state.customers[user]
            if (customer == null || customer.mpin != pass) return@post httpError(400, "invalid_grant", "Bad credentials")
            user
        }
        jsonResponse(200, mapOf("access_token" to c.state.newToken(mobile), "token_type" to "bearer",
            "expires_in" to 86400, "status" to status(2000, "Success"), "result" to true))
    }

    // J10 log-out: the token is in the path.
    post("authserver/oauth/token/revokeById/{tokenId}") { c ->
        c.state.tokens.remove(c.path("tokenId"))
        ok(true, "Logged out")
    }

    // J4 log-in OTP for the token's customer, keyed by the screen's random "state".
    post("uiObjects/api/v1/security/opt/generate") { c ->
        val me = c.me()
        c.state.issueOtp(c.str("object").ifEmpty { me.mobile })
        ok(true, "OTP sent to your registered mobile number")
    }

    post("uiObjects/api/v1/security/opt/verify") { c ->
        val me = c.me()
        ensure(c.state.checkOtp(c.str("state").ifEmpty { me.mobile }, c.str("otp")), 4170) { "Invalid OTP" }
        ok(true, "OTP verified")
    }

    // J5 sign-up: OTP to the new number, then the customer with the MPIN set.
    post("uiObjects/api/v1/customer/requestOtp") { c ->
        val mobile = c.str("object")
        ensure(MOBILE.matches(mobile)) { "Please enter a valid mobile number" }
        ensure(mobile !in c.state.customers, 4165) { "Mobile number is already registered, please log in" }
        c.state.issueOtp(mobile)
        ok(true, "OTP sent to $mobile")
    }

    post("uiObjects/api/v1/customer") { c ->
        val mobile = c.str("mobileNo")
        val mpin = c.str("credential")
        ensure(MOBILE.matches(mobile)) { "Please enter a valid mobile number" }
        ensure(mobile !in c.state.customers, 4165) { "Mobile number is already registered, please log in" }
        ensure(c.str("name").isNotBlank()) { "Please enter your name" }
        ensure(MPIN.matches(mpin) && mpin == c.str("confirmCredential")) { "MPIN and confirm MPIN must be the same 4 digits" }
        ensure(c.state.checkOtp(mobile, c.str("otp")), 4170) { "Invalid OTP" }
        c.state.customers[mobile] = Customer(mobile, mpin, c.str("name").trim(), c.str("emailId"))
        ok(arrayListOf<Any>(), "Customer created")
    }

    // J5/J23/J32 KYC document types.
    get("uiObjects/api/v1/kycType/{kycID}") { c ->
        val type = KYC_TYPES[c.path("kycID").toIntOrNull()] ?: return@get fail(4040, "KYC type not found")
        ok(kycTypeJson(type))
    }

    get("uiObjects/api/v1/kycType/customer/{mobile}") { c ->
        c.me(c.path("mobile"))
        ok(KYC_TYPES.values.map(::kycTypeJson))
    }

    // {kycType:{parentKey:{childKey:{fieldValue, uploadedDocument}}}, kycTypeId, customerName, ...}
    put("uiObjects/api/v1/customer/updateKyc/{mobile}") { c ->
        val me = c.me(c.path("mobile"))
        val type = KYC_TYPES[c.str("kycTypeId").toIntOrNull()] ?: return@put fail(4040, "KYC type not found")
        val given = c.obj("kycType")
        ensure(given.size() > 0) { "Please fill document details" }
        for ((_, child) in given.entrySet()) for ((docId, fields) in child.asJsonObject.entrySet()) {
            val doc = type.groups.flatMap { it.documents }.firstOrNull { it.id.toString() == docId }
            ensure(doc != null) { "Unknown document type" }
            val value = fields.asJsonObject.get("fieldValue").textOrEmpty()
            ensure(Regex(doc!!.regex).matches(value)) { "Please enter a valid ${doc.name} number" }
        }
        me.kycType = type.name
        if (type.full) me.kycRequired = false
        ok(c.state.nextId().toInt(), "KYC updated")
    }

    // J6/J7 MPIN reset: OTP to the number, then the new MPIN with that OTP.
    post("uiObjects/api/v1/customer/requestResetCredential") { c ->
        val mobile = c.str("object")
        ensure(mobile in c.state.customers, 4040) { "Mobile number is not registered" }
        c.state.issueOtp(mobile)
        ok("OTP sent", "OTP sent to $mobile")
    }

    put("uiObjects/api/v1/customer/confirmResetCredential/{mobile}") { c ->
        val customer = c.state.customers[c.path("mobile")] ?: return@put fail(4040, "Mobile number is not registered")
        val mpin = c.str("credential")
        ensure(MPIN.matches(mpin)) { "MPIN must be 4 digits" }
        ensure(c.state.checkOtp(customer.mobile, c.str("otp")), 4170) { "Invalid OTP" }
        customer.mpin = mpin
        ok("MPIN updated", "Mobile PIN updated successfully")
    }
}

/** The app's checksum: sha256 hex of "user:password:SALT:ddMMyyHHmm" in the server's time (India, ASCII digits), a few minutes' slack. */
private fun checksumOk(header: String, user: String, pass: String): Boolean {
    val format = SimpleDateFormat("ddMMyyHHmm", Locale.US).apply { timeZone = TimeZone.getTimeZone("Asia/Kolkata") }
    val now = System.currentTimeMillis()
    return (-3..2).any { minute ->
        val text = "$user:$pass:$CHECKSUM_SALT:${format.format(Date(now + minute * 60_000L))}"
        MessageDigest.getInstance("SHA-256").digest(text.toByteArray()).joinToString("") { "%02x".format(it) } == header
    }
}

/** The salt as it stands in the app's code (a redacted placeholder). */
private const val CHECKSUM_SALT = "YOUR_CHECKSUM_SALT"

class KycDocument(val id: Int, val name: String, val description: String, val regex: String, val length: Int)
class KycGroup(val id: Int, val name: String, val documents: List<KycDocument>)
class KycType(val id: Int, val name: String, val full: Boolean, val groups: List<KycGroup>)

private val IDENTITY = KycGroup(21, "Identity Proof", listOf(
    KycDocument(211, "PAN Card", "PAN Number", "^[A-Z]{5}[0-9]{4}[A-Z]$", 10),
    KycDocument(212, "Aadhaar Card", "Aadhaar Number", "^[0-9]{12}$", 12)))
private val ADDRESS = KycGroup(31, "Address Proof", listOf(
    KycDocument(311, "Voter ID", "Voter ID Number", "^[A-Z]{3}[0-9]{7}$", 10),
    KycDocument(312, "Passport", "Passport Number", "^[A-Z][0-9]{7}$", 8)))

val KYC_TYPES = mapOf(
    2 to KycType(2, "Min KYC", false, listOf(IDENTITY)),
    3 to KycType(3, "Full KYC", true, listOf(IDENTITY, ADDRESS)))

private fun kycTypeJson(t: KycType) = mapOf(
    "id" to t.id, "name" to t.name, "description" to "${t.name} customer", "priority" to t.id, "validity" to 365,
    "verificationRequired" to t.full,
    "limits" to mapOf("YEARLY" to if (t.full) 200000.0 else 100000.0, "MONTHLY" to if (t.full) 200000.0 else 10000.0),
    "typesOfDocument" to t.groups.map { g ->
        mapOf("id" to g.id, "name" to g.name, "description" to g.name, "minimumDocument" to 1,
            "documents" to g.documents.map { d ->
                mapOf("id" to d.id, "name" to d.name, "description" to d.description, "documentTypeId" to g.id,
                    "contentTypes" to listOf("image/jpeg", "image/png"), "extensions" to listOf("jpg", "png"),
                    "field" to mapOf("regex" to d.regex, "length" to d.length))
            })
    })
