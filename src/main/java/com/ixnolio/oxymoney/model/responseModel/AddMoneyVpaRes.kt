/*
 * Serializable Gson model of an add-money VPA reply: error code and message, transaction id, payer
 * account name, rrn and client reference id, all nullable strings.
 */
package com.ixnolio.oxymoney.model.responseModel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class AddMoneyVpaRes : Serializable {
    @SerializedName("errorCode")
    var errorCode: String? = null
    @SerializedName("txnId")
    var txnId: String? = null
    @SerializedName("errorMessage")
    var errorMessage: String? = null
    @SerializedName("payerAccName")
    var payerAccName: String? = null
    @SerializedName("rrn")
    var rrn: String? = null
    @SerializedName("clientRefId")
    var clientRefId: String? = null
}
