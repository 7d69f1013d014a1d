/*
 * Groups the atm, pos and ecom limit sets of a prepaid card. Each starts as a non-null
 * PrepaidCardUnderLimitsResult that Kotlin code can read but not reassign.
 */
package com.ixnolio.oxymoney.model.responseModel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PrepaidCardLimitsResult : Serializable {
    @SerializedName("atm")
    val atm: PrepaidCardUnderLimitsResult = PrepaidCardUnderLimitsResult()

    @SerializedName("pos")
    val pos: PrepaidCardUnderLimitsResult = PrepaidCardUnderLimitsResult()

    @SerializedName("ecom")
    val ecom: PrepaidCardUnderLimitsResult = PrepaidCardUnderLimitsResult()
}
