/*
 * One page of prepaid card entries, with totalPages, numberOfElements and totalElements for
 * paging.
 */
package com.ixnolio.oxymoney.model.responseModel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PagableCardListResult : Serializable {
    @SerializedName("totalPages")
    var totalPages: Int = 0
        /**
         * Private setters mean only Gson, writing backing fields by reflection, sets the counts;
         * other code can only read them.
         */
        private set
    @SerializedName("numberOfElements")
    var numberOfElements: Int = 0
        private set
    @SerializedName("totalElements")
    var totalElements: Int = 0
        private set
    @SerializedName("content")
    val content: ArrayList<PrepaidCardListResponse> = ArrayList()
}
