package com.ixnolio.oxymoney.backend

import java.util.UUID
import kotlin.random.Random

/**
 * Virtual prepaid cards: create GPR (reloadable, no OTP) or GC (gift card, loaded from the wallet,
 * OTP first), status polls, list, unmask, enable/disable, block, PIN (OTP + set), load from the
 * wallet, e-commerce channel, limits, card transactions. Status polls answer the final state.
 */
internal fun Routes.cards() {
    post("uiObjects/api/v1/card/create/VIRTUAL/{type}/Falcon") { c ->
        val me = c.me()
        val type = c.path("type").uppercase()
        ensure(type == "GPR" || type == "GC") { "Please select a card type" }
        val amount = if (type == "GC") amountOf(c.str("amount")) else 0.0
        ensure(type == "GPR" || amount >= 100) { "Amount should not be lesser than 100" }
        ensure(me.balance >= amount) { "Insufficient wallet balance" }
        val req = CardRequest("CRD${c.state.nextId()}", me.mobile, type, amount)
        c.state.cardRequests[req.id] = req
        if (type == "GC") {
            req.status = "OTP_PENDING"
            c.state.issueOtp(me.mobile)
            ok(createJson(req, true, "OTP sent to your registered mobile number"))
        } else {
            issueCard(c.state, me, req)
            ok(createJson(req, false, "Card creation in progress"))
        }
    }

    // {otp}: completes the customer's card creation that waits for its OTP.
    post("uiObjects/api/v1/card/verify-otp-and-create/Falcon") { c ->
        val me = c.me()
        val req = c.state.cardRequests.values.lastOrNull { it.mobile == me.mobile && it.status == "OTP_PENDING" }
            ?: return@post fail(4040, "No card request waiting for OTP")
        ensure(c.state.checkOtp(me.mobile, c.str("otp")), 4170) { "Invalid OTP" }
        ensure(me.balance >= req.amount) { "Insufficient wallet balance" }
        issueCard(c.state, me, req)
        ok(createJson(req, false, "Card created"))
    }

    get("uiObjects/api/v1/card/check/cardStatus/{id}") { c ->
        val req = c.state.cardRequests[c.path("id")] ?: return@get fail(4040, "Card request not found")
        ok(createJson(req, false, if (req.status == "SUCCESS") "Card created" else "Card creation ${req.status.lowercase()}"))
    }

    get("uiObjects/api/v1/card/customer/list/{mobile}") { c ->
        val me = c.me(c.path("mobile"))
        val cards = c.state.cardsOf(me.mobile)
        ok(mapOf("totalPages" to 1, "numberOfElements" to cards.size, "totalElements" to cards.size, "content" to cards.map {
            mapOf("cardId" to it.cardId, "name" to me.name, "mobile" to me.mobile, "typeOfCard" to it.type,
                "formFactor" to "VIRTUAL", "usageStatus" to it.usageStatus, "balance" to money(it.balance),
                "maskedCardNumber" to "XXXX XXXX XXXX ${it.number.takeLast(4)}", "paymentNetwork" to "RUPAY",
                "creationDate" to it.created.text())
        }), if (cards.isEmpty()) "No Cards Found" else "Success")
    }

    get("uiObjects/api/v1/card/unmasked/{cardId}") { c ->
        val card = ownCard(c, c.path("cardId"))
        ok(mapOf("card_no" to card.number.chunked(4).joinToString(" "), "cvv" to card.cvv, "expiry_date" to card.expiry))
    }

    // Enable / disable (polled by card id), block (polled by card id).
    put("retube/api/v1/card/management/set/card/status/{cardId}") { c ->
        val card = ownCard(c, c.path("cardId"))
        val status = c.query("cardUsageStatus").uppercase()
        ensure(card.usageStatus != "LOCKED") { "Card is blocked" }
        ensure(status == "ENABLED" || status == "DISABLED") { "Invalid card status" }
        card.usageStatus = status
        ok(c.state.nextId(), "Request submitted")
    }

    get("uiObjects/api/v1/card/check/status/cardStatus/{id}") { c ->
        ok(if (c.state.cards[c.path("id")] != null) "SUCCESS" else "FAILED")
    }

    put("retube/api/v1/card/management/block/card/{cardId}/{reason}") { c ->
        val card = ownCard(c, c.path("cardId"))
        card.usageStatus = "LOCKED"
        ok(c.state.nextId(), "Card blocked: ${c.path("reason")}")
    }

    get("uiObjects/api/v1/card/check/status/cardLock/{id}") { c ->
        ok(if (c.state.cards[c.path("id")]?.usageStatus == "LOCKED") "SUCCESS" else "FAILED")
    }

    // J27 PIN: OTP (with a token), then pin + otp + that token as "state" in the form body.
    post("retube/api/v1/card/management/security/otp/{cardId}") { c ->
        val card = ownCard(c, c.path("cardId"))
        ensure(card.usageStatus == "ENABLED") { "Card is not enabled" }
        card.otpToken = UUID.randomUUID().toString()
        c.state.issueOtp(card.mobile)
        ok(mapOf("message" to "OTP sent to your registered mobile number", "otp_token" to card.otpToken))
    }

    post("retube/api/v1/card/management/set/pin/{cardId}") { c ->
        val card = ownCard(c, c.path("cardId"))
        val form = pairs(String(c.bytes))
        ensure(card.otpToken != null && form["state"] == card.otpToken) { "Please request a new OTP" }
        ensure(MPIN.matches(form["pin"].orEmpty())) { "PIN must be 4 digits" }
        ensure(c.state.checkOtp(card.mobile, form["otp"].orEmpty()), 4170) { "Invalid OTP" }
        card.pin = form["pin"]
        card.otpToken = null
        ok("PIN set", "Pin generated successfully")
    }

    // J28 load a GPR card from the wallet; the result id is what the status poll asks for.
    post("wallet/api/v1/card/txn/loadMoney/{cardId}") { c ->
        val card = ownCard(c, c.path("cardId"))
        val me = c.me()
        val amount = amountOf(c.query("amount"))
        ensure(card.type == "GPR" && card.usageStatus == "ENABLED") { "Money can be loaded on an enabled GPR card only" }
        ensure(amount > 0) { "Please enter a valid amount" }
        ensure(me.balance >= amount) { "Insufficient wallet balance" }
        val id = c.state.nextId()
        load(c.state, me, card, amount, id.toString())
        c.state.cardRequests[id.toString()] = CardRequest(id.toString(), me.mobile, card.type, amount, "SUCCESS", card.cardId)
        ok(id, "Request submitted")
    }

    get("uiObjects/api/v1/card/check/status/loadMoney/{id}") { c ->
        val req = c.state.cardRequests[c.path("id")] ?: return@get fail(4040, "Request not found")
        ok(req.status)
    }

    // J29/J30 channels and limits.
    get("retube/api/v1/card/management/get/card/channel/{cardId}") { c -> ok(channelsJson(ownCard(c, c.path("cardId")))) }
    get("retube/api/v1/card/management/get/card/limit/{cardId}") { c -> ok(channelsJson(ownCard(c, c.path("cardId")))) }

    put("retube/api/v1/card/management/update/card/channel/{cardId}") { c ->
        val card = ownCard(c, c.path("cardId"))
        val ecom = c.obj("channelStatusUpdates").get("ECOM")
        ensure(ecom != null && ecom.isJsonPrimitive) { "Nothing to update" }
        card.ecom = ecom!!.asBoolean
        ok(channelsJson(card), "Channel updated")
    }

    // J31 card transactions dated from 'startDate' to 'endDate' (yyyy-MM-dd), 'start'/'limit' paging.
    get("uiObjects/api/v1/card/transaction/{cardId}") { c ->
        val card = ownCard(c, c.path("cardId"))
        val days = c.query("startDate")..c.query("endDate")
        val all = c.state.cardTxns.filter { it.cardId == card.cardId && it.date.toLocalDate().toString() in days }.reversed()
        val limit = c.query("limit").toIntOrNull() ?: 50
        val page = all.drop(c.query("start").toIntOrNull() ?: 0).take(limit)
        ok(mapOf("totalElements" to all.size, "numberOfElements" to page.size, "totalPages" to (all.size + limit - 1) / limit,
            "content" to page.map {
                mapOf("referenceId" to it.ref, "transactionDate" to it.date.text(), "amount" to Math.round(it.amount),
                    "closingBalance" to Math.round(it.closing), "typeOfTransaction" to it.type, "transactionStatus" to "SUCCESS",
                    "narration" to it.description, "sourceOfFunds" to "WALLET", "rrn" to it.ref, "merchantName" to "",
                    "transactionCurrency" to "INR", "mobile" to card.mobile, "typeOfCard" to card.type)
            }), if (all.isEmpty()) "No transactions found" else "Success")
    }
}

private fun ownCard(c: Call, id: String): Card {
    val me = c.me()
    return c.state.cards[id]?.takeIf { it.mobile == me.mobile } ?: throw Halt(fail(4040, "Card not found"))
}

private fun issueCard(state: State, me: Customer, req: CardRequest) {
    // Every digit after the leading 6 is random, so most of these numbers fail a Luhn check,
    // unlike issued payment card numbers, whose last digit is always a Luhn check digit.
    val number = "6" + (1..15).map { Random.nextInt(10) }.joinToString("")
    val card = Card("${state.nextId()}", me.mobile, req.type, 0.0, number, Random.nextInt(100, 1000).toString(),
        now().plusYears(5).let { "%02d/%02d".format(it.monthValue, it.year % 100) })
    state.cards[card.cardId] = card
    if (req.amount > 0) load(state, me, card, req.amount, req.id)
    req.cardId = card.cardId
    req.status = "SUCCESS"
}

private fun load(state: State, me: Customer, card: Card, amount: Double, ref: String) {
    state.debit(me, amount, "Load to ${card.type} card XX${card.number.takeLast(4)}", "CARD_TRANSACTION", ref)
    card.balance = round2(card.balance + amount)
    state.cardTxns += CardTxn(ref, card.cardId, "CREDIT", amount, card.balance, "Loaded from wallet")
}

private fun createJson(req: CardRequest, otp: Boolean, message: String) = mapOf("reference_id" to req.id,
    "status" to if (req.status == "OTP_PENDING") "SUBMITTED" else req.status, "is_otp_required" to otp, "message" to message)

private fun channelsJson(card: Card) = mapOf(
    "atm" to mapOf("limit" to "0", "status" to "DISABLED"),
    "pos" to mapOf("limit" to "25000", "status" to "ENABLED"),
    "ecom" to mapOf("limit" to "25000", "status" to if (card.ecom) "ENABLED" else "DISABLED"))
