/*
 * Gson model of an error body with an error code and a description.
 */
package com.ixnolio.oxymoney.model.responseModel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ErrorResponse : Serializable {
    @SerializedName("error")
    var error: String? = null

    /**
     * Reads error_description, or falls back to message when the body uses that key.
     */
    @SerializedName(
        value = "error_description",
        alternate = ["message"]
    )
    var errorDescription: String? = null
}
