package com.ixnolio.oxymoney.backend

/**
 * Recharges and bill payments: operators and billers (one of each marked down), circles, plans,
 * bill fetch, and the request / confirm / status chain (confirm debits the wallet).
 */
internal fun Routes.bbps() {
    get("retube/api/v1/recharge/operator") { c ->
        ok(OPERATORS.filter { it.type.equals(c.query("type"), true) }.map(::providerJson))
    }

    get("retube/api/v1/billPayment/billersProvider") { c ->
        ok(OPERATORS.filter { it.type.equals(c.query("type"), true) }.map(::providerJson))
    }

    get("retube/api/v1/recharge/circle") { _ ->
        ok(CIRCLES.map { (id, name) -> mapOf("id" to id.toString(), "name" to name) })
    }

    get("retube/api/v1/recharge/tariffPlan/{operatorId}/{circleId}") { c ->
        val op = OPERATORS.firstOrNull { it.id == c.path("operatorId") } ?: return@get fail(4040, "Operator not found")
        ensure(c.path("circleId").toIntOrNull()?.let { it in CIRCLES } == true) { "Circle not found" }
        ok(PLANS[op.type].orEmpty().map { (amount, days, data) ->
            mapOf("amount" to amount, "validity" to "$days days", "validityInDays" to days.toString(), "dataBenefit" to data,
                "talktime" to if (op.type == "DTH") "NA" else "Unlimited",
                "planDescription" to "${op.name} ₹$amount: $data, $days days")
        })
    }

    // J22 bill fetch: the due amount of this account with this biller (kept until paid).
    post("retube/api/v1/billPayment/getBillDetails") { c ->
        val me = c.me()
        val op = provider(c.str("billProvider"))
        val account = c.str("accountNumber").trim()
        ensure(account.isNotEmpty()) { "Please enter a valid provider number" }
        val key = "${op.id}|$account"
        val due = c.state.billsDue.getOrPut(key) { 100.0 + Math.floorMod(account.hashCode(), 2000) }
        ensure(due > 0) { "No bill due for $account" }
        ok(mapOf("id" to op.id, "name" to op.name, "status" to "SUCCESS", "responseData" to mapOf(
            "due_amount" to money(due), "account_number" to account, "bill_number" to "BN${Math.floorMod(key.hashCode(), 1000000)}",
            "bill_date" to now().minusDays(10).toLocalDate().toString(), "due_date" to now().plusDays(5).toLocalDate().toString(),
            "customer_name" to me.name, "bill_provider" to op.name,
            "bill_context" to mapOf("request_data" to key, "response_data" to key, "reference_id" to key))))
    }

    // J20/J21 recharge and J22 bill payment.
    for (kind in listOf("recharge", "billPayment")) {
        post("wallet/api/v1/$kind/request") { c ->
            val me = c.me()
            val bill = kind == "billPayment"
            val op = provider(c.str(if (bill) "billProvider" else "operator"))
            val amount = amountOf(c.str("amount"))
            ensure(amount > 0) { if (bill) "Please enter valid bill payment amount" else "Please enter valid recharge amount" }
            ensure(me.balance >= amount) { "Insufficient wallet balance" }
            val account = c.str("accountNumber").ifBlank { c.str("mobile") }
            val p = Payment("${if (bill) "BP" else "RC"}${c.state.nextId()}", me.mobile, if (bill) "BILL_PAYMENT" else "RECHARGE",
                amount, account, op.name, if (bill) "${op.id}|$account" else null)
            c.state.payments[p.requestId] = p
            ok(paymentJson(p), "Request created")
        }

        post("wallet/api/v1/$kind/confirm") { c ->
            val me = c.me()
            val p = c.state.payments[c.str("object")]?.takeIf { it.mobile == me.mobile && it.status == "PENDING" }
                ?: return@post fail(4040, "Request not found")
            ensure(me.balance >= p.amount) { "Insufficient wallet balance" }
            val what = if (p.kind == "RECHARGE") "Recharge of ${p.account}" else "Bill payment for ${p.account}"
            c.state.debit(me, p.amount, "$what (${p.provider})", p.kind, p.requestId)
            p.billKey?.let { c.state.billsDue[it] = 0.0 }
            p.status = "SUCCESS"
            ok(paymentJson(p), "Transaction successful")
        }

        get("wallet/api/v1/$kind/status/{requestId}") { c ->
            val p = c.state.payments[c.path("requestId")] ?: return@get fail(4040, "Request not found")
            ok(paymentJson(p))
        }
    }
}

class Operator(val id: String, val name: String, val type: String, val down: Boolean = false, val billFetch: Boolean = false,
               val inputs: List<Map<String, Any>> = emptyList())

private fun provider(id: String): Operator {
    val op = OPERATORS.firstOrNull { it.id == id.trim() } ?: throw Halt(fail(4040, "Operator not found"))
    ensure(!op.down) { "Operator is currently unavailable" }
    return op
}

private fun providerJson(o: Operator) = mapOf("id" to o.id, "name" to o.name,
    "isOperatorDown" to if (o.down) "1" else "0", "isProviderDown" to "0", "isBillFetch" to if (o.billFetch) "1" else "0",
    "uiDesignConfig" to mapOf("billerDesignInput" to o.inputs))

private fun paymentJson(p: Payment) = mapOf("requestId" to p.requestId, "status" to p.status, "name" to p.provider,
    "message" to if (p.status == "SUCCESS") "Transaction successful" else "Awaiting confirmation")

private fun input(name: String, key: String, regex: String, max: Int, optional: Boolean = false, dataType: String = "NUMERIC") = mapOf(
    "paramName" to name, "label" to "Please enter valid $name", "fieldKey" to key, "regex" to regex,
    "dataType" to dataType, "minLength" to 1, "maxLength" to max, "optional" to optional)

val OPERATORS = listOf(
    Operator("1", "Airtel", "MOBILE"), Operator("2", "Jio", "MOBILE"), Operator("3", "Vi", "MOBILE"),
    Operator("4", "BSNL", "MOBILE", down = true),
    Operator("5", "Airtel Datacard", "DATACARD"), Operator("6", "JioFi", "DATACARD"),
    Operator("7", "Tata Play", "DTH"), Operator("8", "Dish TV", "DTH"), Operator("9", "Sun Direct", "DTH"),
    Operator("10", "Airtel Digital TV", "DTH"),
    Operator("101", "City Power Distribution", "ELECTRICITY", billFetch = true,
        inputs = listOf(input("Billing Unit", "billing_unit", "^[0-9]{4}$", 4, optional = true))),
    Operator("102", "State Electricity Board", "ELECTRICITY"),
    Operator("103", "Metro Electric Supply", "ELECTRICITY", down = true),
    Operator("201", "City Water Board", "WATER", billFetch = true,
        inputs = listOf(input("Ward Code", "ward_code", "^[A-Z0-9]{2,6}$", 6, dataType = "ALPHANUMERIC"))),
    Operator("301", "Metro Piped Gas", "GAS", billFetch = true),
    Operator("401", "FastNet Broadband", "BROADBAND"),
    Operator("501", "Airtel Landline", "LANDLINE", billFetch = true,
        inputs = listOf(input("STD Code", "std_code", "^0[0-9]{2,4}$", 5))))

val CIRCLES = mapOf(1 to "Delhi NCR", 2 to "Mumbai", 3 to "Karnataka", 4 to "Tamil Nadu", 5 to "UP East")

/** (amount, validity days, benefit) per operator type. */
private val PLANS = mapOf(
    "MOBILE" to listOf(Triple(19, 1, "1 GB"), Triple(155, 24, "1 GB/day"), Triple(299, 28, "2 GB/day"), Triple(719, 84, "1.5 GB/day")),
    "DATACARD" to listOf(Triple(98, 28, "5 GB"), Triple(251, 30, "50 GB")),
    "DTH" to listOf(Triple(153, 30, "Basic pack"), Triple(299, 30, "Family pack"), Triple(499, 30, "HD pack")))
