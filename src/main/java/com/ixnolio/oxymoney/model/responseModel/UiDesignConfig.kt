/*
 * Gson model wrapping the billerDesignInput list of DesignInput entries; the list starts empty
 * when the key is absent.
 */
package com.ixnolio.oxymoney.model.responseModel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class UiDesignConfig : Serializable {
    @SerializedName("billerDesignInput")
    var billerDesignInput: ArrayList<DesignInput> = arrayListOf()
}
