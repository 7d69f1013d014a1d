/*
 * Describes one report column: its position, display name and default sort order. The name getter
 * turns a stored account_no into ACCOUNT NO on each read, returns an empty string for null or
 * empty values, and uppercases using the device locale.
 */
package com.ixnolio.oxymoney.model.responseModel

import android.text.TextUtils

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.Locale

class ReportHeader : Serializable {
    @SerializedName("index")
    var index = 0

    // Displayed upper-cased with underscores turned into spaces
    @SerializedName("name")
    var name: String? = null
        get() = if (TextUtils.isEmpty(field)) "" else field!!.uppercase(Locale.getDefault())
            .replace("_", " ")

    @SerializedName("sortedByDefault")
    var sortedByDefault = false

    @SerializedName("order")
    var order: String? = null
}
