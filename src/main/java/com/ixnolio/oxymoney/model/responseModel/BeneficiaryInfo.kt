/*
 * Holds a flat beneficiary summary. Each text field defaults to "NA" and the id defaults to 0 when
 * its key is absent.
 */
package com.ixnolio.oxymoney.model.responseModel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class BeneficiaryInfo : Serializable {

    @SerializedName("beneficiaryId")
    var beneficiaryId: Int = 0

    @SerializedName("beneficiaryName")
    var beneficiaryName: String = "NA"

    @SerializedName("beneficiaryAccountNumber")
    var beneficiaryAccountNumber: String = "NA"

    @SerializedName("beneficiaryIfscCode")
    var beneficiaryIfscCode: String = "NA"
}
