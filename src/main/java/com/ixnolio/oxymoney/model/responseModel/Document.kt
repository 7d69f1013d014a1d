/*
 * Gson model of one kind of document: its name, description, accepted content types and file
 * extensions, and a KYCField holding length and pattern rules. toString returns the name so the
 * object can be shown directly as text.
 */
package com.ixnolio.oxymoney.model.responseModel

import android.text.TextUtils
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
class Document : Serializable {
    @SerializedName("contentTypes")
    @Expose
    var contentTypes: List<String>? = null

    @SerializedName("description")
    @Expose
    var description: String? = null

    @SerializedName("documentTypeId")
    @Expose
    var documentTypeId: Double? = null

    @SerializedName("extensions")
    @Expose
    var extensions: List<String>? = null

    @SerializedName("id")
    @Expose
    var id: Int? = null

    @SerializedName("name")
    @Expose
    var name: String? = null

    @SerializedName("field")
    @Expose
    var field: KYCField = KYCField()

    override fun toString(): String {
        // A null or empty name gives "" rather than "null"; the !! runs only when isEmpty is
        // false, so name is non-null there.
        return if (TextUtils.isEmpty(name)) "" else name!!
    }
}
