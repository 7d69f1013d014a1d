/*
 * Holds the uuid, captcha and message Gson reads from a response; each is null when its key is
 * absent.
 */
package com.ixnolio.oxymoney.model.responseModel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class EkycCaptchModel:Serializable {
    @SerializedName("uuid")
    var uuid: String? = null

    @SerializedName("captcha")
    var captcha: String? = null

    @SerializedName("message")
    var message: String? = null

}
