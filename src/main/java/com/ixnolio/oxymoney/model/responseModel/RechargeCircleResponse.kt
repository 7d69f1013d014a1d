/*
 * Carries one recharge or bill response decoded from JSON, with its flags kept as strings and
 * nested bill data and UI configuration objects.
 */
package com.ixnolio.oxymoney.model.responseModel

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.io.Serializable

@Keep
class RechargeCircleResponse : Serializable {
    @SerializedName("isBillFetch")
    var isBillFetch: String? = null

    @SerializedName("id")
    var id: String? = null

    @SerializedName("message")
    var message: String? = null

    @SerializedName("isProviderDown")
    var isProviderDown: String? = null

    /**
     * Read from the JSON key responseData; it starts as an empty object, so a missing key still
     * leaves a usable value.
     */
    @SerializedName("responseData")
    var billResponseData: BillResponseData = BillResponseData()

    @SerializedName("isOperatorDown")
    var isOperatorDown: String? = null

    @SerializedName("status")
    var status: String? = null

    @SerializedName("requestId")
    var requestId: String? = null

    @SerializedName("uiDesignConfig")
    var uiDesignConfig: UiDesignConfig? = UiDesignConfig()

    @SerializedName("name")
    var name: String? = null

    constructor()

    constructor(name: String?) {
        this.name = name
    }

    /**
     * Returns only the name, giving the text null when no name was set.
     */
    override fun toString(): String {
        return name.toString()
    }
}
