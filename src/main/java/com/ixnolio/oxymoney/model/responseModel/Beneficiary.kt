/*
 * Models a payee with status flags and nested bank details and payment invoice objects. Those
 * objects are built up front, so callers can read them without null checks when their keys are
 * missing.
 */
package com.ixnolio.oxymoney.model.responseModel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Beneficiary : Serializable {
    /**
     * Has no annotation, so Gson matches it by its field name and it stays false unless the
     * payload carries a select key.
     */
    var select: Boolean = false
    @SerializedName("id")
    var id: Long? = null

    @SerializedName("name")
    var name: String = ""

    @SerializedName("status")
    var status: Boolean = false

    @SerializedName("verified")
    var verified: Boolean = false

    @SerializedName("preferredTransaction")
    var preferredTransaction: String? = null

    @SerializedName("bankDetails")
    var bankDetails = BankDetails()

    @SerializedName("moneyTransferState")
    var moneyTransferState: String = ""

    /**
     * Serializing a Beneficiary also serializes this PaymentInvoice, so that type must be
     * serializable too.
     */
    @SerializedName("paymentInvoice")
    var paymentInvoice = PaymentInvoice()
}
