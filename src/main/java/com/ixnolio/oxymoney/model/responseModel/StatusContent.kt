/*
 * Holds one request or status entry, with its amount, dates, bank details and requester contact
 * data. Several getters swap an empty value for display text on each read, while the stored field
 * keeps its decoded value. The transfer type getter shows NEFT as it is, turns CDM into Cash
 * Deposit Machine, and returns NA for any code it does not list.
 */
package com.ixnolio.oxymoney.model.responseModel

import android.text.TextUtils

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class StatusContent : Serializable {
    @SerializedName("documentId")
    var documentId = 0

    @SerializedName("accepted")
    var accepted = false

    @SerializedName("requestedAmount")
    var requestedAmount = 0.0

    /**
     * TextUtils.isEmpty also treats null as empty, so an explicit JSON null here still reads back
     * as NA.
     */
    @SerializedName("remark")
    var remark = ""
        get() = if (TextUtils.isEmpty(field)) "NA" else field

    @SerializedName("requestedOn")
    var requestedOn = ""

    @SerializedName("accountStatus")
    var accountStatus = false

    /**
     * Until an approval date is present, this reads as Not approved yet.
     */
    @SerializedName("approvedOn")
    var approvedOn = ""
        get() = if (TextUtils.isEmpty(field)) "Not approved yet" else field

    // Maps transfer type codes to display names
    @SerializedName("transferedType")
    var transferedType = "NA"
        get() = when (field) {
            "NEFT", "IMPS" -> field
            "CD" -> "Cash Deposit"
            "CDM" -> "Cash Deposit Machine"
            "PG" -> "Payment Gateway"
            else -> "NA"
        }

    @SerializedName("status")
    var status = ""

    @Expose
    @SerializedName("userType")
    var userType: String? = null

    @SerializedName("defaultIfsc")
    var defaultIfsc = ""

    @SerializedName("bankName")
    var bankName = ""

    @SerializedName("transactionReferenceNumber")
    var transactionReferenceNumber = ""

    @SerializedName("description")
    var description = ""
        get() = if (TextUtils.isEmpty(field)) "NA" else field


    @SerializedName("approverRemark")
    var approverRemark = ""
        get() = if (TextUtils.isEmpty(field)) "NA" else field

    @SerializedName("id")
    var id = ""

    /**
     * Unlike remark, no placeholder is applied here, so an empty value stays empty.
     */
    @SerializedName("requesterRemark")
    var requesterRemark = ""

    @SerializedName("emailId")
    @Expose
    var emailId = ""
        get() = if (TextUtils.isEmpty(field)) "NA" else field


    @Expose
    @SerializedName("name")
    var name = ""
        get() = if (TextUtils.isEmpty(field)) "Unknown" else field

    @Expose
    @SerializedName("mobileNumber")
    var mobileNumber = ""
        get() = if (TextUtils.isEmpty(field)) "NA" else field


    constructor(bankName: String, id: String) {
        this.bankName = bankName
        this.id = id
    }

    constructor()

    /**
     * Returns the bank name, which is empty unless set.
     */
    override fun toString(): String {
        return bankName
    }
}
