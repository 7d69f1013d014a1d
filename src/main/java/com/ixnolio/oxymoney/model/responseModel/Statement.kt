/*
 * One statement line with a transaction number, tag, status and remark; debit and credit amounts
 * are separate fields, and each is 0.0 when the JSON omits it.
 */
package com.ixnolio.oxymoney.model.responseModel

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Statement : Serializable {
    @SerializedName("transactionTag")
    var transactionTag: String? = null

    @SerializedName("debitAmount")
    var debitAmount = 0.0

    @SerializedName("status")
    var status: String? = null

    @SerializedName("transactionNumber")
    var transactionNumber: String? = null

    @SerializedName("remark")
    var remark: String? = null

    @SerializedName("creditAmount")
    var creditAmount = 0.0
}
