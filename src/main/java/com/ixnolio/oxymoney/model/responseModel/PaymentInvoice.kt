/*
 * Gson model of a payment invoice: amount, sender, beneficiary, verified name, charges, date and
 * id, the Statement rows, and totals split into pending, failed and success. Defaults such as "NA"
 * and "" let fields be shown without null checks.
 */
package com.ixnolio.oxymoney.model.responseModel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PaymentInvoice : Serializable {
    @SerializedName("amount")
    var amount: Double = 0.0

    @SerializedName("senderMobile")
    var senderMobile: String = "NA"

    @SerializedName("beneficiaryInfo")
    var beneficiaryInfo: BeneficiaryInfo = BeneficiaryInfo()

    /**
     * This exact key spelling must match the JSON; the value stays null when absent.
     */
    @SerializedName("verifedBeneficiaryName")
    var verifedBeneficiaryName: String? = null

    @SerializedName("date")
    var date: String = ""

    @SerializedName("invoiceId")
    var invoiceId: String = ""

    @SerializedName("totalPending")
    var totalPending: Float = 0f

    @SerializedName("transactionType")
    var transactionType: String = "NA"

    @SerializedName("chargesInfo")
    var chargesInfo: ChargesInfo = ChargesInfo()

    @SerializedName("statements")
    var statements: ArrayList<Statement> = ArrayList()

    @SerializedName("total")
    var total: Double = 0.0

    @SerializedName("totalFailed")
    var totalFailed: Float = 0f

    @SerializedName("totalSuccess")
    var totalSuccess: Float = 0f

}
