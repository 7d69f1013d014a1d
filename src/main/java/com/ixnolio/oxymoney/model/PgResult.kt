/*
 * Gson model of a payment gateway transaction result, with every field a nullable string; toString
 * formats a four-line summary of id, amount, status and date.
 */
package com.ixnolio.oxymoney.model

import com.ixnolio.oxymoney.utility.getStringAsDouble
import com.google.gson.annotations.SerializedName

class PgResult {

    @SerializedName("id")
    var id: String? = null
    @SerializedName("localId")
    var localId: String? = null
    @SerializedName("referenceId")
    var referenceId: String? = null
    @SerializedName("amount")
    var amount: String? = null
    @SerializedName("status")
    var status: String? = null
    @SerializedName("mode")
    var mode: String? = null
    @SerializedName("source")
    var source: String? = null
    @SerializedName("typeOfUser")
    var typeOfUser: String? = null
    @SerializedName("transactionDate")
    var transactionDate: String? = null

    /**
     * Only amount goes through getStringAsDouble before the rupee sign; the other fields are
     * interpolated as they are, so a null one prints as "null".
     */
    override fun toString(): String {
        return "Transaction Id: $id\n" +
                "Amount: \u20B9${amount.getStringAsDouble()}\n" +
                "Status: $status\n" +
                "Transaction Date: $transactionDate"
    }

}
