/*
 * Holds the result of a money transfer step: beneficiary, charges, invoice, next request, transfer
 * state and a list of status entries. Nested objects and the list start as empty instances, so a
 * missing JSON key still leaves them non-null. Unlike the other models here, it is not
 * Serializable.
 */
package com.ixnolio.oxymoney.model.responseModel

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class Result {
    @SerializedName("beneficiaryInfo")
    var beneficiaryInfo = BeneficiaryInfo()

    /**
     * Stays 0.0 when the JSON has no amount.
     */
    @SerializedName("amount")
    var amount = 0.0

    @SerializedName("chargesInfo")
    var chargesInfo = ChargesInfo()

    @SerializedName("nextAction")
    var nextAction: String? = null

    @SerializedName("paymentInvoice")
    var paymentInvoice = PaymentInvoice()

    @SerializedName("requestId")
    var requestId: String? = null

    @SerializedName("moneyTransferState")
    var moneyTransferState: String? = null

    @SerializedName("message")
    var message: String? = null

    @SerializedName("securityScheme")
    var securityScheme: String? = null

    @SerializedName("senderMobile")
    var senderMobile: String? = null

    @SerializedName("source")
    var source: String? = null

    @SerializedName("nextRequest")
    var nextRequest = NextRequest()

    @SerializedName("transferType")
    var transferType: String? = null

    @SerializedName("content")
    val content = ArrayList<StatusContent>()
}
