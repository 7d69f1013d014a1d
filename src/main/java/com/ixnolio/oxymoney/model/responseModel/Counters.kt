/*
 * Holds yearly and monthly amounts read from upper-case JSON keys.
 */
package com.ixnolio.oxymoney.model.responseModel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Counters : Serializable {
    @SerializedName("YEARLY")
    var yearly: Double? = null

    @SerializedName("MONTHLY")
    var monthly: Double? = null
}
