/*
 * Holds one bank account record read from JSON by Gson. It goes through the no-argument
 * constructor, so any key missing from the payload keeps the default shown here.
 */
package com.ixnolio.oxymoney.model.responseModel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class BankDetails : Serializable {
    @SerializedName("bankId")
    var bankId: Long? = null

    /**
     * Unlike the other fields, accountNo starts as an empty string rather than null when the key
     * is absent.
     */
    @SerializedName("accountNo")
    var accountNo: String = ""

    @SerializedName("ifsc")
    var ifsc: String? = null

    @SerializedName("bankState")
    var bankState: String? = null

    @SerializedName("bankName")
    var bankName: String? = null

    @SerializedName("branchName")
    var branchName: String? = null

    @SerializedName("branchCity")
    var branchCity: String? = null

    @SerializedName("branchId")
    var branchId: Long? = null

    @SerializedName("branchAddress")
    var branchAddress: String? = null

    /**
     * The annotation string must match the payload key character for character, so the Kotlin name
     * is kept exactly as the key is spelled.
     */
    @SerializedName("supporedTransactions")
    var supporedTransactions: List<Any>? = null
}
