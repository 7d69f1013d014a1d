/*
 * Gson model of a VPA check reply: status, description and the resolved payee name.
 */
package com.ixnolio.oxymoney.model.upi

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class UPIValidateVPA : Serializable {

    /**
     * The camelCase JSON keys map onto snake_case property names.
     */
    @SerializedName("responseStatus")
    val response_status: String? = null

    @SerializedName("responseDescription")
    val response_description: String? = null

    @SerializedName("name")
    val name: String? = null

}
