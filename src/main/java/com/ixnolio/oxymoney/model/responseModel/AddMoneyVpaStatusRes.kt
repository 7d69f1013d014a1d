/*
 * Serializable Gson model of an add-money VPA status reply. It has the same fields as
 * AddMoneyVpaRes and adds status, payer account number and IFSC, reference id, verification type,
 * and the pennyCollectedOn and refundProcessedOn strings.
 */
package com.ixnolio.oxymoney.model.responseModel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Not a subclass of AddMoneyVpaRes, so the two types cannot stand in for each other even though
 * the shared fields match by name.
 */
class AddMoneyVpaStatusRes : Serializable {

    @SerializedName("errorCode")
    var errorCode: String? = null
    @SerializedName("txnId")
    var txnId: String? = null
    @SerializedName("errorMessage")
    var errorMessage: String? = null
    @SerializedName("payerAccName")
    var payerAccName: String? = null
    @SerializedName("status")
    var status: String? = null
    @SerializedName("rrn")
    var rrn: String? = null
    @SerializedName("pennyCollectedOn")
    var pennyCollectedOn: String? = null
    @SerializedName("refundProcessedOn")
    var refundProcessedOn: String? = null
    @SerializedName("payerIfsc")
    var payerIfsc: String? = null
    @SerializedName("refId")
    var refId: String? = null
    @SerializedName("payerAccNo")
    var payerAccNo: String? = null
    @SerializedName("verificationType")
    var verificationType: String? = null
    @SerializedName("clientRefId")
    var clientRefId: String? = null
}
