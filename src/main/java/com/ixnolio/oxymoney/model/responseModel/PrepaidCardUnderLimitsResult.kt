/*
 * Holds a prepaid card limit and its status as strings, both empty unless the JSON supplies them.
 */
package com.ixnolio.oxymoney.model.responseModel

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class PrepaidCardUnderLimitsResult : Serializable {
    @SerializedName("limit")
    val limit = ""

    @SerializedName("status")
    val status = ""
}
