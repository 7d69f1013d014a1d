/*
 * Read-only Gson model of wallet balances, with main and cashback amounts as nullable doubles.
 */
package com.ixnolio.oxymoney.model.responseModel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class UserWallet : Serializable {

    @SerializedName("mainAccount")
    val mainAccount: Double? = null

    @SerializedName("cashbackAccount")
    val cashbackAccount: Double? = null

    /**
     * Counters and limits are typed Any, so Gson fills them with its generic maps, lists or
     * primitives.
     */
    @SerializedName("counters")
    val counters: Any? = null

    @SerializedName("limits")
    val limits: Any? = null
}
