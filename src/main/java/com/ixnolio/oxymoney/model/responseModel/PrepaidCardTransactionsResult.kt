/*
 * Gson model of one prepaid card transaction. It has an integer amount and closing balance, with
 * date, reference, funding source, narration, rrn, merchant, currency, mobile, card type,
 * transaction type and status held as strings.
 */
package com.ixnolio.oxymoney.model.responseModel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PrepaidCardTransactionsResult : Serializable {
    @SerializedName("amount")
    var amount: Int = 0
        /**
         * Int fields: a JSON amount with a fractional part fails to parse rather than being
         * rounded.
         */
        private set
    @SerializedName("closingBalance")
    var closingBalance: Int = 0
        private set
    @SerializedName("transactionDate")
    val transactionDate: String = ""
    @SerializedName("referenceId")
    val referenceId: String = ""
    @SerializedName("sourceOfFunds")
    val sourceOfFunds: String = ""
    @SerializedName("narration")
    val narration: String = ""
    @SerializedName("rrn")
    val rrn: String = ""
    @SerializedName("merchantName")
    val merchantName: String = ""
    @SerializedName("transactionCurrency")
    val transactionCurrency: String = ""
    @SerializedName("mobile")
    val mobile: String = ""
    @SerializedName("typeOfCard")
    val typeOfCard: String = ""
    @SerializedName("typeOfTransaction")
    val typeOfTransaction: String = ""
    @SerializedName("transactionStatus")
    val transactionStatus: String = ""
}
