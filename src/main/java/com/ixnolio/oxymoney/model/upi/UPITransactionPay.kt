/*
 * Gson model of a UPI pay response: status, description and transaction id.
 */
package com.ixnolio.oxymoney.model.upi

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class UPITransactionPay : Serializable {

    /**
     * The camelCase JSON keys map onto snake_case property names.
     */
    @SerializedName("responseStatus")
    val response_status: String? = null

    @SerializedName("responseDescription")
    val response_description: String? = null

    @SerializedName("transaction_id")
    val transaction_id: String? = null

}
