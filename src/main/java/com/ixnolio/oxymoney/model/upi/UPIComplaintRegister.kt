/*
 * Gson model of a registered complaint's reply: status code, complaint id, contact mobile and
 * email, subject and complaint status.
 */
package com.ixnolio.oxymoney.model.upi

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class UPIComplaintRegister : Serializable {
    @SerializedName("status_code")
    val status_code: String? = null

    /**
     * Property and JSON key both use this exact spelling.
     */
    @SerializedName("compliant_id")
    val compliant_id: String? = null

    @SerializedName("mobile")
    val mobile: String? = null

    @SerializedName("email")
    val email: String? = null

    @SerializedName("subject")
    val subject: String? = null

    @SerializedName("complaint_status")
    val complaint_status: String? = null
}
