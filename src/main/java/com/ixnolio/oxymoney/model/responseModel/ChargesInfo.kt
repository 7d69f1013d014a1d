/*
 * Holds the charges for a plan as numbers and derives their total on demand.
 */
package com.ixnolio.oxymoney.model.responseModel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ChargesInfo : Serializable {

    @SerializedName("serviceCharges")
    var serviceCharges: Double = 0.0

    @SerializedName("tax")
    var tax: Double = 0.0

    @SerializedName("planId")
    var planId: Int = 0

    /**
     * Computed on each read with no backing field, so Gson neither reads nor writes it. For
     * example, 10.0 service charges plus 1.8 tax gives 11.8.
     */
    val totalCharges: Double get() {
        return this.serviceCharges + this.tax
    }
}
