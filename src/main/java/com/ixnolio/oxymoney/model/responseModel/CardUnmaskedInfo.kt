/*
 * Holds full card number, CVV and expiry values from JSON.
 */
package com.ixnolio.oxymoney.model.responseModel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class CardUnmaskedInfo : Serializable {

    @SerializedName("card_no")
    var card_no: String? = null
        /**
         * With a private setter, only this class or Gson's reflective field writes can change the
         * value.
         */
        private set

    @SerializedName("cvv")
    var cvv: String? = null
        private set

    /**
     * Typed as Any, so its runtime type is whatever Gson produces for the JSON value.
     */
    @SerializedName("expiry_date")
    var expiry_date: Any? = null
        private set

}
