/*
 * Holds bill details from snake_case JSON keys. All values stay strings, including dates and the
 * due amount, and a nested BillContext is always present.
 */
package com.ixnolio.oxymoney.model.responseModel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class BillResponseData : Serializable {

    @SerializedName("bill_date")
    var billDate: String? = null

    @SerializedName("due_date")
    var dueDate: String? = null

    @SerializedName("customer_name")
    var customerName: String? = null

    @SerializedName("bill_provider")
    var billProvider: String? = null

    /**
     * Defaults to "NA" instead of null when the key is absent, unlike the other text fields.
     */
    @SerializedName("account_number")
    var accountNumber: String? = "NA"

    @SerializedName("bill_number")
    var billNumber: String? = null

    @SerializedName("bill_context")
    var billContext = BillContext()

    /**
     * The amount is kept as text, so callers must parse it before doing any arithmetic.
     */
    @SerializedName("due_amount")
    var dueAmount: String? = null
}
