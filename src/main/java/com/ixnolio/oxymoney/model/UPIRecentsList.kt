/*
 * Holds a VPA, time, name and IFSC; init copies the constructor arguments into mutable nullable
 * properties.
 */
package com.ixnolio.oxymoney.model

class UPIRecentsList(vpa: String?, time: String?, name: String?, ifsc: String?){


    var vpa: String? = null
    var time: String? = null
    var name: String? = null
    var ifsc: String? = null

    init {
        this.vpa = vpa
        this.time = time
        this.name = name
        this.ifsc = ifsc
    }


}
