/*
 * Gson model of a request: its id and amount, the beneficiary, sender mobile, charges, source and
 * transfer type. Nested objects start non-null.
 */
package com.ixnolio.oxymoney.model.responseModel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class NextRequest : Serializable {
    @SerializedName("requestId")
    var requestId: String = "-1"

    @SerializedName("amount")
    var amount: Double = 0.0

    @SerializedName("beneficiaryInfo")
    var beneficiaryInfo: BeneficiaryInfo = BeneficiaryInfo()

    @SerializedName("senderMobile")
    var senderMobile: String? = null

    @SerializedName("chargesInfo")
    var chargesInfo: ChargesInfo = ChargesInfo()

    @SerializedName("source")
    var source: String? = null

    @SerializedName("transferType")
    var transferType: String? = null
}
