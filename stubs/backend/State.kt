package com.ixnolio.oxymoney.backend

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.UUID
import kotlin.random.Random

/**
 * The stand-in's memory. Everything here is built from the requests (or seeded by a test) and
 * lives as long as the [Backend] that owns it. Routes change it under `synchronized(state)`;
 * tests may read it at any time.
 */
class State {
    val customers = linkedMapOf<String, Customer>()      // mobile -> customer
    val tokens = mutableMapOf<String, String>()           // access token -> mobile ("" = app token)
    val otps = mutableMapOf<String, String>()             // mobile, or the login/Aadhaar session id -> OTP
    var lastOtp: String? = null                           // the OTP issued last, for tests
    var captcha = ""                                      // text of the captcha image served last
    var securityScheme = "MPIN"                           // MPIN, OTP or CAPTCHA: what transfers ask for
    var checkChecksum = true                              // verify the CHECKSUM header of token calls
    val accountHolders = mutableMapOf<String, String>()   // bank account no -> holder name (penny drop)

    val txns = mutableListOf<Txn>()                       // wallet statements of all customers
    val beneficiaries = linkedMapOf<Long, Beneficiary>()
    val transfers = mutableMapOf<String, Transfer>()      // money transfer / verification by request id
    val lastTransfer = mutableMapOf<String, Transfer>()   // mobile -> what moneyTransfer/status answers
    val payments = mutableMapOf<String, Payment>()        // recharge and bill payments by request id
    val billsDue = mutableMapOf<String, Double>()         // "billerId|account" -> due amount
    val addMoney = mutableMapOf<String, AddMoney>()       // PG order id or UPI clientRefId -> order
    val upiPayments = linkedMapOf<String, UpiPayment>()   // UPI txn id -> payment
    val complaints = mutableListOf<Complaint>()
    val cards = linkedMapOf<String, Card>()               // card id -> card
    val cardRequests = mutableMapOf<String, CardRequest>() // create reference / status-change id
    val cardTxns = mutableListOf<CardTxn>()
    val reports = mutableMapOf<String, Report>()
    val documents = mutableMapOf<String, ByteArray>()     // uploaded KYC files by id
    val ekyc = mutableMapOf<String, String>()             // Aadhaar OTP session uuid / approval id -> mobile

    private var seq = 1000L
    fun nextId(): Long = ++seq

    /** Seeds a customer, as if signed up, with an access token a test can store as the session. */
    fun addCustomer(mobile: String, mpin: String, name: String = "Test User", balance: Double = 0.0,
                    kycType: String? = "Min KYC", email: String = ""): Customer = synchronized(this) {
        val c = Customer(mobile, mpin, name, email)
        c.balance = balance
        c.kycType = kycType
        c.token = newToken(mobile)
        customers[mobile] = c
        c
    }

    fun newToken(mobile: String): String = UUID.randomUUID().toString().also { tokens[it] = mobile }

    fun issueOtp(key: String): String =
        Random.nextInt(100000, 1000000).toString().also { otps[key] = it; lastOtp = it }

    /** True when [otp] is the one issued for [key]; a matched OTP is used up. */
    fun checkOtp(key: String, otp: String): Boolean =
        (otps[key] != null && otps[key] == otp.trim()).also { if (it) otps.remove(key) }

    fun statement(mobile: String): List<Txn> = txns.filter { it.mobile == mobile }
    fun beneficiariesOf(mobile: String): List<Beneficiary> = beneficiaries.values.filter { it.mobile == mobile }
    fun cardsOf(mobile: String): List<Card> = cards.values.filter { it.mobile == mobile }

    fun debit(c: Customer, amount: Double, description: String, channel: String, ref: String = "TX${nextId()}"): Txn =
        Txn(ref, c.mobile, now(), "Debit", amount, description, channel).also { c.balance = round2(c.balance - amount); txns += it }

    fun credit(c: Customer, amount: Double, description: String, channel: String, ref: String = "TX${nextId()}"): Txn =
        Txn(ref, c.mobile, now(), "Credit", amount, description, channel).also { c.balance = round2(c.balance + amount); txns += it }
}

class Customer(val mobile: String, var mpin: String, var name: String, var email: String) {
    var balance = 0.0
    var cashback = 0.0                            // cashback wallet balance
    var kycType: String? = null                  // null until a KYC update: Home then asks for KYC
    var kycRequired = true                        // false after Aadhaar e-KYC
    var taxationDocumentUploaded = false          // true after PAN verification
    var token: String? = null                     // the token handed out by addCustomer
    var bindingId: Int? = null                    // UPI device binding
    var bindingVerified = false
    var vpa: String? = null                       // UPI registration
}

/** A wallet statement row; reports list these. Channel names are those the history screen knows. */
class Txn(val id: String, val mobile: String, val date: LocalDateTime, val type: String, val amount: Double,
          val description: String, val channel: String, val status: String = "SUCCESS")

class Beneficiary(val id: Long, val mobile: String, var name: String, val accountNo: String, val ifsc: String,
                  val branch: Branch?, var status: Boolean = true, var verified: Boolean = false)

/** A bank transfer request (kind "transfer") or an account verification (kind "verify"). */
class Transfer(val requestId: String, val mobile: String, val kind: String, var state: String, val bene: Beneficiary,
               val amount: Double, val type: String, val charges: Double, val tax: Double,
               var verifiedName: String? = null, val date: LocalDateTime = now())

/** A recharge or bill payment: PENDING after request, SUCCESS after confirm. */
class Payment(val requestId: String, val mobile: String, val kind: String, val amount: Double, val account: String,
              val provider: String, val billKey: String?, var status: String = "PENDING")

/** Add money by the payment page (mode PG) or by a UPI collect request (mode UPI). */
class AddMoney(val id: String, val mobile: String, val amount: Double, val mode: String, val vpa: String = "",
               var status: String = "PENDING", val date: LocalDateTime = now())

class UpiPayment(val txnId: String, val mobile: String, val amount: Double, val payee: String, val payeeName: String,
                 val rrn: String, val status: String = "COMPLETED", val date: LocalDateTime = now())

class Complaint(val id: String, val mobile: String, val txnId: String, val subject: String, val email: String,
                val status: String = "OPEN", val date: LocalDateTime = now())

class Card(val cardId: String, val mobile: String, val type: String, var balance: Double, val number: String,
           val cvv: String, val expiry: String, var usageStatus: String = "ENABLED", var ecom: Boolean = true,
           var pin: String? = null, var otpToken: String? = null, val created: LocalDateTime = now())

/** Card creation waiting for its OTP, or any card request whose status a poll asks for. */
class CardRequest(val id: String, val mobile: String, val type: String, val amount: Double,
                  var status: String = "SUBMITTED", var cardId: String? = null)

class CardTxn(val ref: String, val cardId: String, val type: String, val amount: Double, val closing: Double,
              val description: String, val date: LocalDateTime = now())

class Report(val key: String, val mobile: String, val name: String, val rows: List<List<String>>)

class Branch(val id: Int, val bankId: Int, val ifsc: String, val name: String, val address: String,
             val city: String, val district: String, val state: String, val micr: String)

fun now(): LocalDateTime = LocalDateTime.now().withNano(0)
val DATE_TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
fun LocalDateTime.text(): String = format(DATE_TIME)
fun round2(d: Double): Double = Math.round(d * 100) / 100.0
fun money(d: Double): String = String.format(java.util.Locale.US, "%.2f", d)
