/*
 * Gson model of a UPI registration: id, VPA, name, mobile, email, account type, account number,
 * IFSC and user status, all nullable.
 */
package com.ixnolio.oxymoney.model.upi

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class UPIRegestration : Serializable {

    /**
     * The id is a String here, while UPIRegestrationStatus maps the same key to Int.
     */
    @SerializedName("id")
    val id: String? = null

    @SerializedName("vpa")
    val vpa: String? = null

    @SerializedName("name")
    val name: String? = null

    @SerializedName("mobile")
    val mobile: String? = null

    @SerializedName("emailId")
    val emailId: String? = null

    @SerializedName("accountType")
    val accountType: String? = null

    @SerializedName("accountNumber")
    val accountNumber: String? = null

    @SerializedName("ifsc")
    val ifsc: String? = null

    @SerializedName("userStatus")
    val userStatus: String? = null

}
