/*
 * Groups the raw request and response text and a reference id, mapped from snake_case keys to
 * camelCase properties.
 */
package com.ixnolio.oxymoney.model.responseModel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class BillContext : Serializable {

    @SerializedName("request_data")
    var requestData: String? = null

    @SerializedName("response_data")
    var responseData: String? = null

    @SerializedName("reference_id")
    var referenceId: String? = null

}
