/*
 * Gson model of a registration status, with the same keys as UPIRegestration apart from the id
 * type.
 */
package com.ixnolio.oxymoney.model.upi

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class UPIRegestrationStatus : Serializable {

    /**
     * The id is an Int, so Gson throws on a non-numeric id string.
     */
    @SerializedName("id")
    val id: Int? = null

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
