/*
 * Describes one bank branch lookup result, with branch details and a nested Bank object filled
 * from the same JSON object. Fields whose key is missing stay null.
 */
package com.ixnolio.oxymoney.model.responseModel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class BankResult : Serializable {
    @SerializedName("bankName")
    var bankName: String? = null

    @SerializedName("city")
    var city: String? = null

    @SerializedName("district")
    var district: String? = null

    @SerializedName("state")
    var state: String? = null

    @SerializedName("ifscCode")
    var ifscCode: String? = null

    @SerializedName("branchName")
    var branchName: String? = null

    @SerializedName("contact")
    var contact: String? = null

    @SerializedName("address")
    var address: String? = null

    @SerializedName("micr")
    var micr: String? = null

    /**
     * This id is an Int, while the ids in BankDetails are Long.
     */
    @SerializedName("id")
    var id: Int? = null

    /**
     * The nested object is created eagerly, so it is not null when the bank key is absent.
     * Serializing a BankResult also serializes this Bank, so Bank must be serializable as well.
     */
    @SerializedName("bank")
    var bank = Bank()
}
