package com.ixnolio.oxymoney.model.responseModel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The app-level status every GenericResponse carries. code is compared with ApiConstants.SUCCESS
 * (2000), not with the HTTP code.
 */
class Status : Serializable {
    @SerializedName("code")
    var code: Int = 0

    @SerializedName("message")
    var message: String = ""
}
