/*
 * Describes one input field of a dynamic form: its parameter name, label, key, validation regex,
 * data type, preset value, length bounds and whether it is optional.
 */
package com.ixnolio.oxymoney.model.responseModel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class DesignInput : Serializable {
    @SerializedName("paramName")
    var paramName: String? = null

    @SerializedName("label")
    var label: String? = null

    @SerializedName("fieldKey")
    var fieldKey: String? = null

    /**
     * Stored as raw text; it only takes effect where the caller compiles and applies it.
     */
    @SerializedName("regex")
    var regex: String? = null

    @SerializedName("dataType")
    var dataType: String? = null

    @SerializedName("fieldValue")
    var fieldValue: String? = null

    /**
     * Both length bounds default to 0 when their keys are absent.
     */
    @SerializedName("minLength")
    var minLength: Int = 0

    @SerializedName("maxLength")
    var maxLength: Int = 0

    /**
     * False when the key is absent, so such fields count as required.
     */
    @SerializedName("optional")
    var optional: Boolean = false
}
