/*
 * Read-only profile of a card user: tax document type, contact details, account and KYC status,
 * and creation date.
 */
package com.ixnolio.oxymoney.model.responseModel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class CardUserResult : Serializable {

    @SerializedName("taxDocumentType")
    var taxDocumentType: String? = null
        /**
         * The private setters leave Gson's reflective field writes as the only way to fill these
         * fields from outside, so callers can only read them.
         */
        private set

    @SerializedName("name")
    var name: String? = null
        private set

    @SerializedName("email")
    var email: String? = null
        private set

    @SerializedName("accountStatus")
    var accountStatus: String? = null
        private set

    @SerializedName("kycType")
    var kycType: String? = null
        private set

    @SerializedName("mobile")
    var mobile: String? = null
        private set

    @SerializedName("creationDate")
    var creationDate: String? = null
        private set

}
