/*
 * Gson model of an OTP call response holding a message, empty by default, and an optional
 * otp_token.
 */
package com.ixnolio.oxymoney.model.responseModel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class callCardOTPRes : Serializable {
    @SerializedName("message")
    var message: String = ""

    @SerializedName("otp_token")
    var otp_token: String? = null
}
