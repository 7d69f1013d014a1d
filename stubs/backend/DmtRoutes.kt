package com.ixnolio.oxymoney.backend

import okhttp3.mockwebserver.MockResponse
import okio.Buffer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO
import kotlin.random.Random

/**
 * Bank beneficiaries and money transfer (DMT), wallet-to-wallet transfer, and the security
 * scheme (MPIN / OTP / CAPTCHA, State.securityScheme) those ask for in the EnduserAuthorization
 * header as "<SCHEME> <value>".
 */
internal fun Routes.dmt() {
    get("uiObjects/api/v1/customer/beneficiary/{mobile}/securityScheme") { c ->
        c.me(c.path("mobile"))
        ok(c.state.securityScheme)
    }

    post("uiObjects/api/v1/customer/beneficiary/security/otp") { c ->
        val me = c.me(c.str("object"))
        c.state.issueOtp(me.mobile)
        ok("OTP sent", "OTP sent to your registered mobile number")
    }

    // J4 add a beneficiary {accountNo, branchId, ifscCode, name, ...}.
    post("uiObjects/api/v1/customer/beneficiary/{mobile}") { c ->
        val me = c.me(c.path("mobile"))
        checkSecurity(c, me)
        val account = c.str("accountNo").trim()
        val ifsc = c.str("ifscCode").trim().uppercase()
        ensure(c.str("name").isNotBlank()) { "Please enter beneficiary name" }
        ensure(Regex("^[0-9]{6,20}$").matches(account)) { "Please enter a valid account number" }
        ensure(Regex("^[A-Z]{4}0[A-Z0-9]{6}$").matches(ifsc)) { "Please enter a valid IFSC" }
        ensure(c.state.beneficiariesOf(me.mobile).none { it.accountNo == account && it.ifsc == ifsc }) { "Beneficiary already exists" }
        val branch = BRANCHES.firstOrNull { it.id.toString() == c.str("branchId") } ?: BRANCHES.firstOrNull { it.ifsc == ifsc }
        val bene = Beneficiary(c.state.nextId(), me.mobile, c.str("name").trim(), account, ifsc, branch)
        c.state.beneficiaries[bene.id] = bene
        ok(beneficiaryJson(bene), "Beneficiary created")
    }

    // J2/J3 deactivate, activate, delete.
    put("uiObjects/api/v1/beneficiary/deactive/{id}") { c ->
        ownBeneficiary(c, c.path("id")).status = false
        ok("Deactivated", "Beneficiary deactivated")
    }

    put("uiObjects/api/v1/customer/beneficiary/active/{mobile}/{id}") { c ->
        ownBeneficiary(c, c.path("id"), c.path("mobile")).status = true
        ok("Activated", "Beneficiary activated")
    }

    delete("uiObjects/api/v1/beneficiary/{id}") { c ->
        val bene = ownBeneficiary(c, c.path("id"))
        c.state.beneficiaries.remove(bene.id)
        ok("Deleted", "Beneficiary deleted")
    }

    // J4 account verification (penny drop): the request id travels in status.message.
    post("wallet/api/v1/moneyTransfer/verify") { c ->
        val me = c.me(c.str("from"))
        val bene = ownBeneficiary(c, c.str("to"), me.mobile)
        // Unlike a real penny drop, no deposit reaches any bank here. The holder name comes from
        // State.accountHolders. An account that no test seeded falls back to the beneficiary's own
        // name, so it always gives VERIFICATION_MATCH.
        val holder = c.state.accountHolders[bene.accountNo] ?: bene.name
        val t = Transfer("MV${c.state.nextId()}", me.mobile, "verify",
            if (holder.equals(bene.name, true)) "VERIFICATION_MATCH" else "VERIFICATION_MISMATCH", bene, 0.0, "verify", 0.0, 0.0, holder)
        c.state.transfers[t.requestId] = t
        c.state.lastTransfer[me.mobile] = t
        ok(beneficiaryJson(bene), t.requestId)
    }

    // The customer's last verification or transfer, in its final state (read as Beneficiary or Result).
    get("wallet/api/v1/moneyTransfer/status/{mobile}") { c ->
        val me = c.me(c.path("mobile"))
        val t = c.state.lastTransfer[me.mobile] ?: return@get ok(mapOf("moneyTransferState" to "NONE"), "No transfer yet")
        ok(transferJson(t))
    }

    post("wallet/api/v1/moneyTransfer/confirmBeneficiary") { c ->
        val me = c.me()
        val t = c.state.transfers[c.str("object")]?.takeIf { it.mobile == me.mobile && it.kind == "verify" }
            ?: return@post fail(4040, "Verification request not found")
        t.bene.verified = true
        t.verifiedName?.let { t.bene.name = it }
        ok(beneficiaryJson(t.bene), "Beneficiary verified")
    }

    // J5 bank transfer: fee, request, OTP, confirm (debits amount + fee), status above.
    get("wallet/api/v1/serviceFeePlan/wallet/breakup") { c ->
        val amount = amountOf(c.query("amount"))
        ensure(amount > 0) { "Please enter a valid amount" }
        val (fee, tax) = fees(amount)
        ok(mapOf("amount" to money(amount), "serviceCharge" to money(fee), "serviceTax" to money(tax),
            "platformFee" to "0.00", "platformFeeTax" to "0.00"))
    }

    post("wallet/api/v1/moneyTransfer/request") { c ->
        val me = c.me(c.str("from"))
        val bene = ownBeneficiary(c, c.str("to"), me.mobile)
        ensure(bene.status) { "Selected beneficiary is deactivated" }
        val amount = amountOf(c.str("amount"))
        ensure(amount > 0 && amount <= 25000) { "Please enter a valid transaction amount" }
        val (fee, tax) = fees(amount)
        ensure(me.balance >= amount + fee + tax) { "Insufficient wallet balance" }
        val type = c.str("type").ifEmpty { "imps" }.lowercase()
        val t = Transfer("MT${c.state.nextId()}", me.mobile, "transfer", "SUBMITTED", bene, amount, type, fee, tax)
        c.state.transfers[t.requestId] = t
        ok(mapOf("requestId" to t.requestId, "amount" to amount, "senderMobile" to me.mobile, "source" to "wallet",
            "transferType" to type.uppercase(), "securityScheme" to c.state.securityScheme, "nextAction" to "CONFIRM",
            "beneficiaryInfo" to beneficiaryInfo(bene), "chargesInfo" to chargesInfo(t)))
    }

    post("wallet/api/v1/moneyTransfer/requestOtp") { c ->
        val me = c.me(c.str("object"))
        c.state.issueOtp(me.mobile)
        ok("OTP sent", "OTP sent successfully")
    }

    post("wallet/api/v1/moneyTransfer/confirm") { c ->
        val me = c.me()
        val t = c.state.transfers[c.str("object")]?.takeIf { it.mobile == me.mobile && it.kind == "transfer" && it.state == "SUBMITTED" }
            ?: return@post fail(4040, "Transfer request not found")
        checkSecurity(c, me)
        ensure(me.balance >= t.amount + t.charges + t.tax) { "Insufficient wallet balance" }
        c.state.debit(me, round2(t.amount + t.charges + t.tax),
            "${t.type.uppercase()} to ${t.bene.name} A/C ${t.bene.accountNo}", "MONEY_TRANSFER", t.requestId)
        t.state = "COMPLETED"
        c.state.lastTransfer[me.mobile] = t
        ok(transferJson(t), "Transaction successful")
    }

    // J6 wallet to wallet.
    get("wallet/api/v2/sendMoney/securityScheme") { c ->
        c.me()
        ok(c.state.securityScheme)
    }

    get("wallet/api/v2/sendMoney/otp") { c ->
        c.state.issueOtp(c.me().mobile)
        ok("OTP sent", "OTP sent to your registered mobile number")
    }

    get("wallet/api/v2/sendMoney/captcha") { c ->
        c.state.captcha = (1..5).map { "ABCDEFGHJKMNPQRSTUVWXYZ23456789"[Random.nextInt(31)] }.joinToString("")
        MockResponse().setHeader("Content-Type", "image/png").setBody(Buffer().write(captchaPng(c.state.captcha)))
    }

    post("wallet/api/v3/sendMoney") { c ->
        val me = c.me()
        val to = c.state.customers[c.str("mobile").trim()] ?: return@post fail(4040, "No wallet found for ${c.str("mobile")}")
        ensure(to.mobile != me.mobile) { "Not allowed! Cannot transfer amount to your own wallet" }
        val amount = amountOf(c.str("transferAmount"))
        ensure(amount > 0) { "Please enter a valid amount" }
        checkSecurity(c, me)
        ensure(me.balance >= amount) { "Insufficient wallet balance" }
        val invoice = "WT${c.state.nextId()}"
        val remark = c.str("remark").ifBlank { "Wallet transfer" }
        c.state.debit(me, amount, "$remark - to ${to.mobile}", "WALLET_TRANSFER", invoice)
        c.state.credit(to, amount, "$remark - from ${me.mobile}", "WALLET_TRANSFER", invoice)
        ok(invoice, "Money transferred successfully")
    }
}

/** Checks the EnduserAuthorization header "<SCHEME> <value>" against the customer's MPIN, OTP or captcha. */
fun checkSecurity(c: Call, me: Customer) {
    val (scheme, value) = c.header("EnduserAuthorization").trim().split(" ", limit = 2).let { it[0].uppercase() to it.getOrElse(1) { "" }.trim() }
    when (scheme) {
        "MPIN" -> ensure(value == me.mpin) { "Invalid MPIN" }
        "OTP" -> ensure(c.state.checkOtp(me.mobile, value), 4170) { "Invalid OTP" }
        "CAPTCHA" -> ensure(c.state.captcha.isNotEmpty() && value.equals(c.state.captcha, true)) { "Invalid captcha" }
        else -> ensure(false) { "Please enter your ${c.state.securityScheme}" }
    }
}

private fun ownBeneficiary(c: Call, id: String, mobile: String = ""): Beneficiary {
    val me = c.me(mobile)
    return c.state.beneficiaries[id.trim().toLongOrNull()]?.takeIf { it.mobile == me.mobile }
        ?: throw Halt(fail(4040, "Beneficiary not found"))
}

/** Service charge 1% (at least 5) and 18% tax on it. */
private fun fees(amount: Double): Pair<Double, Double> {
    val fee = maxOf(5.0, round2(amount * 0.01))
    return fee to round2(fee * 0.18)
}

private fun beneficiaryInfo(b: Beneficiary) = mapOf("beneficiaryId" to b.id, "beneficiaryName" to b.name,
    "beneficiaryAccountNumber" to b.accountNo, "beneficiaryIfscCode" to b.ifsc)

private fun chargesInfo(t: Transfer) = mapOf("serviceCharges" to t.charges, "tax" to t.tax, "planId" to 1)

/** A transfer or verification in the fields of both Result and Beneficiary. */
private fun transferJson(t: Transfer): Map<String, Any?> {
    val total = round2(t.amount + t.charges + t.tax)
    val invoice = mapOf("invoiceId" to t.requestId, "amount" to t.amount, "total" to total, "senderMobile" to t.mobile,
        "beneficiaryInfo" to beneficiaryInfo(t.bene), "verifedBeneficiaryName" to t.verifiedName, "date" to t.date.text(),
        "transactionType" to t.type, "chargesInfo" to chargesInfo(t),
        "totalSuccess" to if (t.state == "COMPLETED") total else 0.0, "totalFailed" to 0.0, "totalPending" to 0.0,
        "statements" to listOf(mapOf("transactionTag" to t.type.uppercase(), "transactionNumber" to t.requestId,
            "debitAmount" to total, "creditAmount" to 0.0, "status" to if (t.state == "COMPLETED") "SUCCESS" else t.state,
            "remark" to t.state)))
    return beneficiaryJson(t.bene) + mapOf("moneyTransferState" to t.state, "requestId" to t.requestId,
        "amount" to t.amount, "senderMobile" to t.mobile, "source" to "wallet", "transferType" to t.type.uppercase(),
        "beneficiaryInfo" to beneficiaryInfo(t.bene), "chargesInfo" to chargesInfo(t), "paymentInvoice" to invoice)
}

/** A small PNG for the captcha; the text is drawn when fonts are at hand (State.captcha holds it anyway). */
private fun captchaPng(text: String): ByteArray {
    val image = BufferedImage(120, 40, BufferedImage.TYPE_INT_RGB)
    val g = image.createGraphics()
    g.color = Color.WHITE
    g.fillRect(0, 0, 120, 40)
    runCatching { g.color = Color.DARK_GRAY; g.drawString(text, 30, 26) }
    g.dispose()
    return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
}
