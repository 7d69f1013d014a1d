/*
 * Yearly and monthly limit amounts read from upper-case keys, each 0.0 when missing.
 */
package com.ixnolio.oxymoney.model.responseModel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Limits : Serializable {
    @SerializedName("YEARLY")
    var yearly: Double = 0.0

    @SerializedName("MONTHLY")
    var monthly: Double = 0.0

}
