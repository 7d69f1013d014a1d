/*
 * Gson model of a device-binding record: numeric id, a vmnNumber, a verification code and a
 * verification status.
 */
package com.ixnolio.oxymoney.model.upi

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class UPIDeviceBinding : Serializable {

    @SerializedName("id")
    val id: Int? = null

    @SerializedName("vmnNumber")
    val vmnNumber: String? = null

    @SerializedName("verificationCode")
    val verificationCode: String? = null

    @SerializedName("verificationStatus")
    val verificationStatus: String? = null

}
