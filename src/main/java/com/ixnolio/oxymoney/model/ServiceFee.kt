/*
 * Read-only Gson model of a transaction's charge breakdown (amount, service charge and tax,
 * platform fee and tax), each held as a nullable string.
 */
package com.ixnolio.oxymoney.model

import com.ixnolio.oxymoney.utility.getStringAsDouble
import com.google.gson.annotations.SerializedName

class ServiceFee {

    @SerializedName("serviceCharge")
    val serviceCharge: String? = null
    @SerializedName("serviceTax")
    val serviceTax: String? = null
    @SerializedName("amount")
    val amount: String? = null
    @SerializedName("platformFee")
    val platformFee: String? = null
    @SerializedName("platformFeeTax")
    val platformFeeTax: String? = null

    /**
     * Builds a labelled, multi-line breakdown in which every value goes through getStringAsDouble
     * and gets a rupee sign; the text ends with a trailing newline.
     */
    override fun toString(): String {
        return "Transaction Break Up\n" +
                "Amount : \u20B9${amount.getStringAsDouble()}\n" +
                "Service Charge : \u20B9${serviceCharge.getStringAsDouble()}\n" +
                "Service Tax : \u20B9${serviceTax.getStringAsDouble()}\n" +
                "Platform Fee : \u20B9${platformFee.getStringAsDouble()}\n" +
                "Platform Fee Tax : \u20B9${platformFeeTax.getStringAsDouble()}\n"
    }

}
