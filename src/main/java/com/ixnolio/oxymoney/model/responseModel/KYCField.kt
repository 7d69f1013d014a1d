/*
 * Length and regex rules for one input field; length starts at 0 and regex at null.
 */
package com.ixnolio.oxymoney.model.responseModel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class KYCField : Serializable {
    @SerializedName("length")
    var length: Int? = 0

    @SerializedName("regex")
    var regex: String? = null

}
