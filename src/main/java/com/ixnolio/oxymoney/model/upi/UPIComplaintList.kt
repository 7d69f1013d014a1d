/*
 * Gson model of one complaint record, with its id, transaction id, reason, request date and status
 * all kept as nullable strings.
 */
package com.ixnolio.oxymoney.model.upi

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class UPIComplaintList : Serializable {
    @SerializedName("id")
    val id: String? = null

    @SerializedName("txnId")
    val txnId: String? = null

    @SerializedName("reason")
    val reason: String? = null

    @SerializedName("requestDate")
    val requestDate: String? = null

    @SerializedName("status")
    val status: String? = null
}
