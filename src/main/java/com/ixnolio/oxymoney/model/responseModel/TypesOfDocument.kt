/*
 * Gson-mapped document category carrying an id, a minimum document count, a name, a description
 * and its Document list, plus fields the app fills in while the user picks and uploads.
 */
package com.ixnolio.oxymoney.model.responseModel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class TypesOfDocument : Serializable {

    @SerializedName("id")
    var id: Int? = null

    @SerializedName("minimumDocument")
    var minimumDocument: Int? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("documents")
    var documents: ArrayList<Document> = arrayListOf()

    var spinnerPos: Int = 0

    var uploadedDocument: String? = null

    var childKey: String? = null

    var parentKey: String? = null

    var textDocPath: String? = null

    var fieldValue: String? = null
}
