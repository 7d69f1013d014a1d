package com.ixnolio.oxymoney.backend

import kotlin.random.Random

/**
 * UPI: device binding (first call PENDING with the SMS to send; a call once the SMS has had
 * [SMS_TRANSIT_MS] to reach the VMN finds it VERIFIED), registration and its status, VPA check,
 * pay and status, transaction history, complaints.
 */
internal fun Routes.upi() {
    val codeIssued = mutableMapOf<String, Long>()   // mobile -> when its binding code was handed out
    post("uiObjects/api/v1/upi/customer/deviceBinding") { c ->
        val me = c.me(c.str("customerMobile"))
        // No SMS is ever received here. Any call made at least SMS_TRANSIT_MS after the code was
        // handed out marks the binding verified, whether or not the app sent the SMS to
        // VMN_NUMBER.
        if (me.bindingId == null) {
            me.bindingId = c.state.nextId().toInt()
            codeIssued[me.mobile] = System.currentTimeMillis()
        } else if (System.currentTimeMillis() - (codeIssued[me.mobile] ?: 0L) >= SMS_TRANSIT_MS) me.bindingVerified = true
        ok(mapOf("id" to me.bindingId, "vmnNumber" to VMN_NUMBER,
            "verificationCode" to "OXYBIND ${me.bindingId}",
            "verificationStatus" to if (me.bindingVerified) "VERIFIED" else "PENDING"))
    }

    post("uiObjects/api/v1/upi/customer/registration/status") { c ->
        val me = c.me(c.query("customerMobile"))
        if (me.vpa == null) fail(4040, "UPI registration not found") else ok(registrationJson(me))
    }

    // {customerMobile, deviceBindingId, deviceDetails, vpa}
    post("uiObjects/api/v1/upi/customer/registration") { c ->
        val me = c.me(c.str("customerMobile"))
        ensure(me.bindingVerified) { "Device is not bound, please verify your SIM first" }
        val vpa = c.str("vpa").ifBlank { "${me.mobile}@oxymoney" }
        ensure(c.state.customers.values.none { it !== me && it.vpa.equals(vpa, true) }) { "VPA $vpa is taken" }
        me.vpa = vpa
        ok(registrationJson(me), "UPI registration successful")
    }

    // J11/J12 the payee's name; the screens send the VPA as "vpa" or under an empty key.
    post("uiObjects/api/v1/upi/customer/validate") { c ->
        c.me(c.str("mobileNo"))
        val vpa = c.str("vpa").ifBlank { c.str("") }.trim()
        ensure(Regex("^[\\w.-]+@[\\w.-]+$").matches(vpa)) { "Invalid VPA" }
        // Unlike a real VPA lookup, an address that no seeded customer holds still validates. The
        // name is made from the part before the @, so "ravi.kumar@bank" gives "Ravi Kumar".
        val name = c.state.customers.values.firstOrNull { it.vpa.equals(vpa, true) }?.name
            ?: vpa.substringBefore("@").split('.', '_', '-').joinToString(" ") { it.replaceFirstChar(Char::uppercase) }
        ok(mapOf("responseStatus" to "SUCCESS", "responseDescription" to "VPA is valid", "name" to name))
    }

    // J14 pay {amount, mpin, payeeName, payeeType, payeeValue1, payeeValue2, note, mobileNo, ...}
    post("wallet/api/v1/upi/customer/pay") { c ->
        val me = c.me(c.str("mobileNo"))
        val amount = amountOf(c.str("amount"))
        ensure(amount > 0) { "Please enter a valid amount" }
        ensure(c.str("mpin") == me.mpin) { "Incorrect MPIN" }
        ensure(me.balance >= amount) { "Insufficient wallet balance" }
        val payee = listOf(c.str("payeeValue1"), c.str("payeeValue2")).filter { it.isNotBlank() }.joinToString(" / ")
        val p = UpiPayment("UPI${c.state.nextId()}", me.mobile, amount, payee, c.str("payeeName"), Random.nextLong(100000000000, 999999999999).toString())
        c.state.upiPayments[p.txnId] = p
        c.state.debit(me, amount, "UPI payment to ${p.payeeName.ifBlank { payee }.ifBlank { "payee" }}", "UPI", p.txnId)
        ok(mapOf("responseStatus" to "SUCCESS", "responseDescription" to "Payment initiated", "transaction_id" to p.txnId))
    }

    get("uiObjects/api/v1/upi/customer/getStatus") { c ->
        val p = c.state.upiPayments[c.query("txnId")] ?: return@get fail(4040, "Transaction not found")
        ok(mapOf("transaction_id" to p.txnId, "transaction_status" to p.status, "transaction_amount" to money(p.amount),
            "transaction_date" to p.date.text()))
    }

    // J18 history {mobileNo}
    post("uiObjects/api/v1/upi/customer/fetchTxn") { c ->
        val me = c.me(c.str("mobileNo"))
        ok(mapOf("transactions" to c.state.upiPayments.values.filter { it.mobile == me.mobile }.reversed().map {
            mapOf("txn_id" to it.txnId, "reference_id" to it.rrn, "txn_type" to "DEBIT", "txn_status" to it.status,
                "txn_amount" to money(it.amount), "txn_date" to it.date.text())
        }))
    }

    // J16/J17 complaints.
    get("uiObjects/api/v1/upi/customer/getUdirMessage") { _ -> ok(COMPLAINT_SUBJECTS) }

    post("uiObjects/api/v1/upi/customer/udir/complaint") { c ->
        val me = c.me(c.str("mobile"))
        val complaint = Complaint("CMP${c.state.nextId()}", me.mobile, c.str("orgTxnId"), c.str("subject"), c.str("email"))
        c.state.complaints += complaint
        ok(mapOf("status_code" to "00", "compliant_id" to complaint.id, "mobile" to me.mobile, "email" to complaint.email,
            "subject" to complaint.subject, "complaint_status" to complaint.status), "Complaint registered")
    }

    get("uiObjects/api/v1/upi/customer/getComplaints") { c ->
        val me = c.me(c.query("mobile"))
        ok(c.state.complaints.filter { it.mobile == me.mobile }.reversed().map {
            mapOf("id" to it.id, "txnId" to it.txnId, "reason" to it.subject, "requestDate" to it.date.text(), "status" to it.status)
        })
    }
}

private const val VMN_NUMBER = "9220092200"
private const val SMS_TRANSIT_MS = 1000L

private val COMPLAINT_SUBJECTS = listOf("Amount debited but not credited to beneficiary", "Transaction declined but amount debited",
    "Payment made to wrong beneficiary", "Duplicate payment", "Other")

private fun registrationJson(c: Customer) = mapOf("id" to c.bindingId, "vpa" to c.vpa, "name" to c.name,
    "mobile" to c.mobile, "emailId" to c.email, "accountType" to "WALLET", "accountNumber" to c.mobile,
    "ifsc" to null, "userStatus" to "ACTIVE")
