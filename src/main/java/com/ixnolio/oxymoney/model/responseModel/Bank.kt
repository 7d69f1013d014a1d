/*
 * Serializable, read-only Gson model of a bank: id, name, default IFSC, a list of field strings,
 * and options and spelMaster left untyped as Any.
 */
package com.ixnolio.oxymoney.model.responseModel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Bank : Serializable {
    @SerializedName("id")
    val id: String? = null
    @SerializedName("bankName")
    val bankName: String? = null
    @SerializedName("defaultIfsc")
    val defaultIfsc: String? = null
    @SerializedName("fields")
    val fields: List<String>? = null
    @SerializedName("options")
    val options: Any? = null
    @SerializedName("spelMaster")
    val spelMaster: Any? = null
}
