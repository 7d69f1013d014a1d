/*
 * Carries the single OTP reference number returned when a card KYC OTP is generated.
 */
package com.ixnolio.oxymoney.model.responseModel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class CardKYCGenerateOtp : Serializable {

    @SerializedName("otp_reference_number")
    var otp_reference_number: String? = null

}
