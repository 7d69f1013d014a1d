/*
 * Serializable Gson model of a BBPS reply with status, provider details and nested bill and UI
 * data; @Keep stops code shrinking from removing or renaming it.
 */
package com.ixnolio.oxymoney.model.responseModel

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
class BBPSResponse() : Serializable{

    @SerializedName("status")
    var status: String? = null
    @SerializedName("message")
    var message: String? = null
    @SerializedName("requestId")
    var requestId: String? = null
    @SerializedName("id")
    var id: String? = null
    @SerializedName("name")
    var name: String? = null
    @SerializedName("isBillFetch")
    var isBillFetch: String? = null
    @SerializedName("isProviderDown")
    var isProviderDown: String? = null
    @SerializedName("isOperatorDown")
    var isOperatorDown: String? = null
    /**
     * Starts as an empty BillResponseData, so it is non-null when the JSON has no responseData
     * key.
     */
    @SerializedName("responseData")
    var billResponseData: BillResponseData = BillResponseData()
    @SerializedName("uiDesignConfig")
    var uiDesignConfig: UiDesignConfig? = UiDesignConfig()


    /**
     * Sets only name and leaves every other field at its default.
     */
    constructor(name: String?) : this() {
        this.name = name
    }


    /**
     * Returns only the name, and a null name gives the text "null".
     */
    override fun toString(): String {
        return "$name"
    }

}
