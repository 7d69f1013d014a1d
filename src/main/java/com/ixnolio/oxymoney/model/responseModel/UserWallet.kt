package com.ixnolio.oxymoney.model.responseModel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class UserWallet : Serializable {

    /**
     * This is a Double, but cashbackAccount is an Int. A fractional cashback such as 12.5 fails
     * parsing.
     */
    @SerializedName("mainAccount")
    val mainAccount: Double? = null

    @SerializedName("cashbackAccount")
    val cashbackAccount: Int? = null

    /**
     * Typed Any, so Gson produces raw maps, lists, strings or Double numbers.
     */
    @SerializedName("counters")
    val counters: Any? = null

    @SerializedName("limits")
    val limits: Any? = null
}
