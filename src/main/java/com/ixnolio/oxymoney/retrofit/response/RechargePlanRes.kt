/*
 * Holds one recharge plan read by Gson from a JSON object, with each field filled from the key
 * named in its SerializedName. Serializable lets the whole object be written with Java
 * serialization.
 */
package com.ixnolio.oxymoney.retrofit.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class RechargePlanRes : Serializable {
    @SerializedName("planDescription")
    @Expose
    var planDescription: String? = null

    @SerializedName("talktime")
    @Expose
    var talktime: String? = null

    @SerializedName("validity")
    @Expose
    var validity: String? = null

    @SerializedName("amount")
    @Expose
    var amount: Int? = null

    @SerializedName("dataBenefit")
    @Expose
    var dataBenefit: String? = null

    /**
     * Unlike the other fields, this one is non-null and stays an empty string when the key is
     * absent.
     */
    @SerializedName("validityInDays")
    @Expose
    var validityInDays: String = ""

}
