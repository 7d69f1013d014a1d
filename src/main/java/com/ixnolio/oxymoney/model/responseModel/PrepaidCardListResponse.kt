/*
 * Gson model of one prepaid card in a list: creation date, name, form factor, usage status,
 * mobile, balance, id, type, masked number and payment network. All are nullable strings.
 */
package com.ixnolio.oxymoney.model.responseModel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PrepaidCardListResponse : Serializable {
    @SerializedName("creationDate")
    var creationDate: String? = null
        /**
         * Every property here has a private setter, so only Gson fills them by reflection;
         * elsewhere they are read-only.
         */
        private set

    @SerializedName("name")
    var name: String? = null
        private set

    @SerializedName("formFactor")
    var formFactor: String? = null
        private set

    @SerializedName("usageStatus")
    var usageStatus: String? = null
        private set

    @SerializedName("mobile")
    var mobile: String? = null
        private set

    /**
     * Balance arrives as text, so arithmetic needs it parsed first.
     */
    @SerializedName("balance")
    var balance: String? = null
        private set

    @SerializedName("cardId")
    var cardId: String? = null
        private set

    @SerializedName("typeOfCard")
    var typeOfCard: String? = null
        private set

    @SerializedName("maskedCardNumber")
    var maskedCardNumber: String? = null
        private set

    @SerializedName("paymentNetwork")
    var paymentNetwork: String? = null
        private set
}
