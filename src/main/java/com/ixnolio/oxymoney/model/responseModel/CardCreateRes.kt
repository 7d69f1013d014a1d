/*
 * Reports the outcome of a card creation call, with a status, message, reference id and whether an
 * OTP step follows.
 */
package com.ixnolio.oxymoney.model.responseModel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class CardCreateRes : Serializable {

    @SerializedName("status")
    var status: String? = null

    @SerializedName("message")
    var message: String? = null

    @SerializedName("reference_id")
    var reference_id: String? = null

    /**
     * Nullable, but starts as false, so a missing key reads as no OTP required.
     */
    @SerializedName("is_otp_required")
    var is_otp_required: Boolean? = false


}
