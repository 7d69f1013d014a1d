/*
 * Gson model of a user's profile: name, KYC type, beneficiaries, counters, feature and transaction
 * lists, and the KYC and taxation-document flags.
 */
package com.ixnolio.oxymoney.model.responseModel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class UserResult : Serializable {
    @SerializedName("name")
    var name: String? = null

    @SerializedName("kycType")
    var kycType: String? = null

    @SerializedName("beneficiary")
    var beneficiary: ArrayList<Beneficiary> = arrayListOf()

    @SerializedName("counters")
    var counters: Counters? = null

    @SerializedName("features")
    var features: List<String>? = null

    /**
     * The key keeps this exact spelling and must match the server's JSON.
     */
    @SerializedName("supporedTransactions")
    var supporedTransactions: List<String>? = null

    /**
     * If the key is absent, KYC counts as required.
     */
    @SerializedName("kycRequired")
    var kycRequired = true

    @SerializedName("taxationDocumentUploaded")
    var taxationDocumentUploaded = false

}
