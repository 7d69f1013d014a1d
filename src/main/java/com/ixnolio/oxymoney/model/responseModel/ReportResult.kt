/*
 * Holds one page of a report: paging counts, export options, column headers, and rows of string
 * cells.
 */
package com.ixnolio.oxymoney.model.responseModel

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

class ReportResult : Serializable {
    /**
     * Setters are private, so other code can only read these paging fields after JSON decoding
     * fills them.
     */
    @SerializedName("executionState")
    var executionState: String? = null
        private set

    @SerializedName("numberOfElements")
    var numberOfElements = 0
        private set

    @SerializedName("totalElements")
    var totalElements = 0
        private set

    @SerializedName("totalPages")
    var totalPages = 0
        private set

    @SerializedName("availableExports")
    val availableExports = ArrayList<String>()

    @SerializedName("header")
    val header = ArrayList<ReportHeader>()

    /**
     * Each inner list is one row, with every cell kept as a raw string.
     */
    @SerializedName("data")
    val data = ArrayList<ArrayList<String>>()
}
