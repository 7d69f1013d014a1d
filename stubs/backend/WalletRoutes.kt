package com.ixnolio.oxymoney.backend

import okhttp3.mockwebserver.MockResponse
import okio.Buffer
import java.time.LocalDateTime

/**
 * Wallet: balance, profile, add money (payment page and UPI collect), reports, Aadhaar e-KYC,
 * PAN check, KYC document upload, and the bank / IFSC lookups.
 */
internal fun Routes.wallet() {
    // J8 balance and profile (the profile carries the beneficiary list).
    get("wallet/api/v1/balance/customer/wallet/{mobile}") { c ->
        val me = c.me(c.path("mobile"))
        ok(mapOf("mainAccount" to me.balance, "cashbackAccount" to me.cashback, "counters" to null, "limits" to null))
    }

    get("uiObjects/api/v1/customer/wallet/{mobile}") { c ->
        val me = c.me(c.path("mobile"))
        val full = !me.kycRequired
        ok(mapOf("name" to me.name, "kycType" to me.kycType, "kycRequired" to me.kycRequired,
            "taxationDocumentUploaded" to me.taxationDocumentUploaded,
            "beneficiary" to c.state.beneficiariesOf(me.mobile).map(::beneficiaryJson),
            "counters" to mapOf("YEARLY" to if (full) 200000.0 else 100000.0, "MONTHLY" to if (full) 200000.0 else 10000.0),
            "features" to listOf("WALLET", "DMT", "UPI", "BBPS", "CARD"),
            "supporedTransactions" to listOf("IMPS", "NEFT")))
    }

    // J11 add money by the payment page: result is the page's URL; the page sends the app back
    // through a cashFree return URL carrying refId=OMXCF_<order id>.
    post("payment/api/v1/loadMoney/request/cashFree") { c ->
        val me = c.me()
        val amount = amountOf(c.str("amount"))
        ensure(amount > 0) { "Please enter a valid amount" }
        val order = AddMoney(c.state.nextId().toString(), me.mobile, amount, "PG")
        c.state.addMoney[order.id] = order
        ok("${c.base}/pg/cashFree/${order.id}")
    }

    get("pg/cashFree/{id}") { c ->
        val order = c.state.addMoney[c.path("id")] ?: return@get httpError(404, "not_found", "No such order")
        val back = "https://partners.wallet-api.example/pg/return?vendor=cashFree&refId=OMXCF_${order.id}"
        MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody(
            "<html><body><h3>Pay &#8377;${money(order.amount)} to OxyMoney wallet</h3>" +
                "<a id=\"pay\" href=\"$back\">Pay</a></body></html>")
    }

    // The payment page's order: answered in its final state; the wallet is credited once.
    get("uiObjects/api/v1/invoice/loadMoney/{transactionId}") { c ->
        val order = c.state.addMoney[c.path("transactionId")] ?: return@get fail(4040, "Transaction not found")
        // The order is completed on its first lookup, whether or not the page's Pay link was ever
        // followed. The wallet is credited with no payment made.
        complete(c.state, order)
        ok(mapOf("id" to order.id, "localId" to order.id, "referenceId" to "OMXCF_${order.id}", "amount" to money(order.amount),
            "status" to order.status, "mode" to "PG", "source" to "cashFree", "typeOfUser" to "CUSTOMER",
            "transactionDate" to order.date.text()))
    }

    // J12 add money by a UPI collect request to the customer's own VPA, then its status poll.
    post("payment/api/v2/upi/b2c/collect/validate") { c ->
        val me = c.me()
        val amount = amountOf(c.query("amount"))
        val vpa = c.query("customerVpa")
        ensure(amount > 0) { "Please enter a valid amount" }
        ensure(Regex("^[\\w.-]+@[\\w.-]+$").matches(vpa)) { "Invalid VPA" }
        val order = AddMoney("CR${c.state.nextId()}", me.mobile, amount, "UPI", vpa)
        c.state.addMoney[order.id] = order
        ok(mapOf("clientRefId" to order.id, "txnId" to "UC${order.id}", "payerAccName" to me.name,
            "rrn" to null, "errorCode" to null, "errorMessage" to null), "Collect request sent to $vpa")
    }

    get("payment/api/v2/upi/b2c/fetch/status") { c ->
        val order = c.state.addMoney[c.query("clientRefId")] ?: return@get fail(4040, "Transaction not found")
        // The collect request succeeds on its first poll, with no approval from the payer's UPI
        // app. The wallet is credited then.
        complete(c.state, order)
        ok(mapOf("status" to order.status, "clientRefId" to order.id, "txnId" to "UC${order.id}",
            "rrn" to order.id.filter(Char::isDigit), "payerAccName" to c.state.customers[order.mobile]?.name,
            "refId" to order.id, "verificationType" to "COLLECT", "errorCode" to null, "errorMessage" to null))
    }

    // J14/J15 reports of the wallet statement: execute -> key, status, pages, download.
    post("report/api/v1/report/execute/{report}/CACHED") { c ->
        val me = c.me()
        val from = dateIn(c.str("from"))
        val to = dateIn(c.str("to"))
        val channel = REPORT_CHANNELS[c.path("report")]
        val rows = c.state.statement(me.mobile).reversed()
            .filter { (from == null || !it.date.isBefore(from)) && (to == null || !it.date.isAfter(to)) }
            .filter { channel == null || it.channel == channel }
            .map { listOf(it.id, it.date.text(), it.type, money(it.amount), it.description, it.status, it.channel) }
        val report = Report("RPT${c.state.nextId()}", me.mobile, c.path("report"), rows)
        c.state.reports[report.key] = report
        ok(arrayListOf(report.key))
    }

    get("report/api/v1/report/status/{id}") { c ->
        val report = c.state.reports[c.path("id")] ?: return@get fail(4040, "Report not found")
        ok(reportJson(report.rows.size, emptyList()))
    }

    get("report/api/v1/report/page/{id}") { c ->
        val report = c.state.reports[c.path("id")] ?: return@get fail(4040, "Report not found")
        val q = c.query("q").trim()
        val rows = report.rows.filter { row -> q.isEmpty() || row.any { it.contains(q, ignoreCase = true) } }
        val start = c.query("start").toIntOrNull() ?: 0
        val limit = c.query("limit").toIntOrNull() ?: 50
        ok(reportJson(rows.size, rows.drop(start).take(limit)), if (rows.isEmpty()) "No transactions found" else "Success")
    }

    get("report/api/v1/report/download/{id}") { c ->
        val report = c.state.reports[c.path("id")] ?: return@get httpError(404, "not_found", "Report not found")
        MockResponse().setHeader("Content-Type", "application/vnd.ms-excel")
            .setBody((listOf(REPORT_HEADER) + report.rows).joinToString("\n") { it.joinToString("\t") })
    }

    // J21 Aadhaar e-KYC: Aadhaar -> OTP (session uuid) -> approval id -> approve (full KYC).
    post("uiObjects/api/v2/customer/ekyc/enterAadhar") { c ->
        val me = c.me()
        // Only the 12-digit format is checked. The OTP goes to no phone: it stays in State.otps
        // under the session uuid, and State.lastOtp holds it for tests.
        ensure(Regex("^[0-9]{12}$").matches(c.query("aadhar").trim())) { "Please enter a valid Aadhaar number" }
        val uuid = "EK${c.state.nextId()}"
        c.state.ekyc[uuid] = me.mobile
        c.state.issueOtp(uuid)
        ok(mapOf("uuid" to uuid, "captcha" to null, "message" to "OTP sent to the mobile number linked with Aadhaar"))
    }

    post("uiObjects/api/v2/customer/ekyc/verifyAadharOtp") { c ->
        val uuid = c.query("uuid")
        val mobile = c.state.ekyc[uuid] ?: return@post fail(4040, "e-KYC session not found")
        ensure(c.state.checkOtp(uuid, c.query("otp")), 4170) { "Invalid OTP" }
        val id = c.state.nextId()
        c.state.ekyc[id.toString()] = mobile
        ok(id)
    }

    post("uiObjects/api/v1/customer/ekyc/doApprove") { c ->
        val mobile = c.state.ekyc[c.query("id")] ?: return@post fail(4040, "e-KYC request not found")
        c.state.customers[mobile]?.apply { kycType = "Full KYC"; kycRequired = false }
        ok(c.query("id").toLong(), "Aadhaar verified")
    }

    // J22 PAN check.
    post("uiObjects/api/v1/customer/ekyc/eVerifyPan") { c ->
        val me = c.me(c.query("mobile"))
        // Only the PAN's format is checked. No name or holder lookup is done before the customer
        // is marked as having a taxation document.
        ensure(Regex("^[A-Z]{5}[0-9]{4}[A-Z]$").matches(c.query("panNumber").uppercase())) { "Please enter a valid PAN" }
        me.taxationDocumentUploaded = true
        ok(c.state.nextId(), "PAN verified")
    }

    // J23 KYC document upload (multipart field "file") and its view URL.
    post("uiObjects/api/v1/uploadedDocument") { c ->
        c.me()
        val id = c.state.nextId().toString()
        c.state.documents[id] = firstPart(c.bytes)
        ok(id, "Document uploaded")
    }

    get("uiObjects/api/v1/uploadedDocument/view/{id}") { c ->
        val file = c.state.documents[c.path("id")] ?: return@get httpError(404, "not_found", "Document not found")
        MockResponse().setHeader("Content-Type", "image/jpeg").setBody(Buffer().write(file))
    }

    // J4/J24/J25 banks, states, cities and branches (IFSC).
    get("uiObjects/api/v2/bank") { _ ->
        ok(mapOf("content" to BANKS.map { (id, b) ->
            mapOf("id" to id.toString(), "bankName" to b.first, "defaultIfsc" to b.second, "status" to "ACTIVE")
        }))
    }

    get("uiObjects/api/v2/bank/search") { c ->
        val f = pairs(c.query("filters"))
        val found = BRANCHES.filter { b ->
            (f["ifsc_code"].isNullOrEmpty() || b.ifsc.equals(f["ifsc_code"], true)) &&
                (f["bank_id"].isNullOrEmpty() || b.bankId.toString() == f["bank_id"]) &&
                (f["state"].isNullOrEmpty() || b.state.equals(f["state"], true)) &&
                (f["city"].isNullOrEmpty() || b.city.equals(f["city"], true)) &&
                (f["branch_name"].isNullOrEmpty() || b.name.contains(f["branch_name"]!!, true))
        }
        if (found.isEmpty()) fail(4040, "No bank branch found") else ok(found.map(::branchJson))
    }

    // By account number: the bank's main branch (the first listed).
    get("uiObjects/api/v2/bank/searchQuery") { c ->
        val f = pairs(c.query("query"))
        val branch = BRANCHES.firstOrNull { it.bankId.toString() == f["bank_id"] }
            ?: BRANCHES.firstOrNull { BANKS[it.bankId]?.first.equals(f["bank_name"], true) }
        if (branch == null) fail(4040, "No bank branch found") else ok(branchJson(branch))
    }

    get("uiObjects/api/v2/{bankId}/stateList") { c ->
        ok(BRANCHES.filter { it.bankId.toString() == c.path("bankId") }.map { it.state }.distinct().sorted())
    }

    get("uiObjects/api/v2/{bankId}/{state}/cityList") { c ->
        ok(BRANCHES.filter { it.bankId.toString() == c.path("bankId") && it.state.equals(c.path("state"), true) }
            .map { it.city }.distinct().sorted())
    }
}

private fun complete(state: State, order: AddMoney) {
    if (order.status != "PENDING") return
    val customer = state.customers[order.mobile] ?: return
    order.status = "SUCCESS"
    if (order.mode == "PG") state.credit(customer, order.amount, "Added money by payment gateway", "PAYMENT_GATEWAY", "OMXCF_${order.id}")
    else state.credit(customer, order.amount, "Added money by UPI from ${order.vpa}", "UPI", order.id)
}

/** "date('2024-03-01 00:00:00')" -> the date-time inside, or null. */
private fun dateIn(text: String): LocalDateTime? =
    Regex("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}").find(text)?.let { LocalDateTime.parse(it.value, DATE_TIME) }

private val REPORT_HEADER = listOf("reference_number", "request_date", "txn_type", "txn_amount", "description", "txn_status", "channel")
private val REPORT_CHANNELS = mapOf("rechargeReport" to "RECHARGE", "billPaymentReport" to "BILL_PAYMENT",
    "cardTransactionReport" to "CARD_TRANSACTION")

private fun reportJson(total: Int, page: List<List<String>>) = mapOf(
    "executionState" to "COMPLETED", "totalElements" to total, "numberOfElements" to page.size,
    "totalPages" to (total + 49) / 50, "availableExports" to listOf("EXCEL"),
    "header" to REPORT_HEADER.mapIndexed { i, n -> mapOf("index" to i, "name" to n, "sortedByDefault" to (i == 1), "order" to "DESC") },
    "data" to page)

/** The content of the first part of a multipart body. */
private fun firstPart(body: ByteArray): ByteArray {
    val text = String(body, Charsets.ISO_8859_1)
    val boundary = text.substringBefore("\r\n")
    val start = text.indexOf("\r\n\r\n").takeIf { it >= 0 && boundary.startsWith("--") } ?: return body
    val end = text.indexOf("\r\n$boundary", start + 4).takeIf { it >= 0 } ?: body.size
    return body.copyOfRange(start + 4, end)
}

fun beneficiaryJson(b: Beneficiary) = mapOf(
    "id" to b.id, "name" to b.name, "status" to b.status, "verified" to b.verified, "preferredTransaction" to "IMPS",
    "bankDetails" to mapOf("bankId" to b.branch?.bankId, "accountNo" to b.accountNo, "ifsc" to b.ifsc,
        "bankState" to b.branch?.state, "bankName" to b.branch?.let { BANKS[it.bankId]?.first }, "branchName" to b.branch?.name,
        "branchCity" to b.branch?.city, "branchId" to b.branch?.id, "branchAddress" to b.branch?.address,
        "supporedTransactions" to listOf("IMPS", "NEFT")))

fun branchJson(b: Branch) = mapOf(
    "id" to b.id, "bankName" to BANKS[b.bankId]?.first, "ifscCode" to b.ifsc, "branchName" to b.name, "address" to b.address,
    "city" to b.city, "district" to b.district, "state" to b.state, "micr" to b.micr, "contact" to null,
    "bank" to mapOf("id" to b.bankId.toString(), "bankName" to BANKS[b.bankId]?.first, "defaultIfsc" to BANKS[b.bankId]?.second))

/** Bank id -> (name, default IFSC: "" when the branch must be searched, a bank code when the account number tells it). */
val BANKS = mapOf(1 to ("State Bank of India" to ""), 2 to ("HDFC Bank" to "HDFC0000240"),
    3 to ("ICICI Bank" to ""), 4 to ("Punjab National Bank" to "PUNB0112000"), 5 to ("Axis Bank" to "UTIB"))

val BRANCHES = listOf(
    Branch(101, 1, "SBIN0000691", "New Delhi Main", "11 Sansad Marg, New Delhi", "New Delhi", "New Delhi", "Delhi", "110002001"),
    Branch(102, 1, "SBIN0001161", "Noida Sector 18", "K-1 Sector 18, Noida", "Noida", "Gautam Buddha Nagar", "Uttar Pradesh", "110002087"),
    Branch(103, 1, "SBIN0000300", "Mumbai Main", "Horniman Circle, Fort, Mumbai", "Mumbai", "Mumbai", "Maharashtra", "400002000"),
    Branch(201, 2, "HDFC0000240", "Kasturba Gandhi Marg", "Ground Floor, KG Marg, New Delhi", "New Delhi", "New Delhi", "Delhi", "110240002"),
    Branch(202, 2, "HDFC0000060", "Bandra West", "Hill Road, Bandra West, Mumbai", "Mumbai", "Mumbai", "Maharashtra", "400240015"),
    Branch(301, 3, "ICIC0000007", "Connaught Place", "9A Phelps Building, New Delhi", "New Delhi", "New Delhi", "Delhi", "110229002"),
    Branch(302, 3, "ICIC0000104", "Koramangala", "80 Feet Road, Koramangala, Bengaluru", "Bengaluru", "Bengaluru Urban", "Karnataka", "560229008"),
    Branch(401, 4, "PUNB0112000", "Parliament Street", "5 Sansad Marg, New Delhi", "New Delhi", "New Delhi", "Delhi", "110024002"),
    Branch(501, 5, "UTIB0000004", "Bandra Kurla Complex", "Axis House, BKC, Mumbai", "Mumbai", "Mumbai", "Maharashtra", "400211002"))
