/*
 * Gson model of one KYC entry: id, description, priority, validity, Limits, whether verification
 * is required, and the document types it accepts. toString returns the name, so entries can be
 * shown directly as text.
 */
package com.ixnolio.oxymoney.model.responseModel

import android.text.TextUtils
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
class KYCResult : Serializable {
    @SerializedName("description")
    var description: String? = null

    @SerializedName("id")
    var id: Int = 0

    @SerializedName("limits")
    @Expose
    var limits: Limits? = null

    @SerializedName("priority")
    @Expose
    var priority: Int? = null

    @SerializedName("validity")
    @Expose
    var validity: Int? = null

    @SerializedName("verificationRequired")
    @Expose
    var verificationRequired: Boolean? = null

    /**
     * Starts as an empty mutable list, so callers can iterate or add without null checks when the
     * key is absent.
     */
    @SerializedName("typesOfDocument")
    @Expose
    var typesOfDocument: MutableList<TypesOfDocument> = ArrayList()

    @SerializedName("name")
    var name: String? = null

    /**
     * Builds an entry that carries only a name, with every other field left at its default.
     */
    constructor(
        name: String?
    ) {
        this.name = name
    }

    constructor()

    override fun toString(): String {
        // A null or empty name shows as "" rather than "null".
        return if (TextUtils.isEmpty(name)) "" else name!!
    }
}
