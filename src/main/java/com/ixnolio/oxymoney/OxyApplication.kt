/*
 * Application subclass that keeps the wallet balance and the KYC, beneficiary and update flags as
 * mutable app-wide fields, and registers itself with FactoryImpl at startup.
 */
package com.ixnolio.oxymoney

import android.app.Application
import android.os.StrictMode
import com.ixnolio.oxymoney.view.base.FactoryImpl

class OxyApplication : Application() {

    var walletBal = 0.0
    var kycActive = false
    var beneActive = false
    var updateStatus = false

    override fun onCreate() {
        super.onCreate()

        val builder = StrictMode.VmPolicy.Builder()
        StrictMode.setVmPolicy(builder.build())

        FactoryImpl.register(applicationContext, this)
    }

}
