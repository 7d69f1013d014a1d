/*
 * Serializable, read-only Gson model of an affiliate entry: id, name, description, image, campaign
 * URL, and an isEnabled flag that arrives as a nullable string, not a Boolean.
 */
package com.ixnolio.oxymoney.model.responseModel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class AffiliateListResponse : Serializable {

    @SerializedName("id")
    val id: String? = null
    @SerializedName("isEnabled")
    val isEnabled: String? = null
    @SerializedName("image")
    val image: String? = null
    @SerializedName("name")
    val name: String? = null
    @SerializedName("description")
    val description: String? = null
    @SerializedName("campaignUrl")
    val campaignUrl: String? = null

}
