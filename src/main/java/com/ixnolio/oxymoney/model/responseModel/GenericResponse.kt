/*
 * Wraps any payload type T as result beside a Status and an optional access_token. Gson needs the
 * full generic type, such as a TypeToken, to build T.
 */
package com.ixnolio.oxymoney.model.responseModel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/*
* Generic class to make everything more generalize
* */
class GenericResponse<T> : Serializable {
    @SerializedName("result")
    var result: T? = null

    /**
     * Starts non-null, so status exists even when the key is missing.
     */
    @SerializedName("status")
    var status: Status = Status()

    @SerializedName("access_token")
    var accessToken: String? = null
}
