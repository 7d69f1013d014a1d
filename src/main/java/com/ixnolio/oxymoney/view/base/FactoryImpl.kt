/*
 * Holds the app-wide services behind Factory. register builds them from the application context
 * and installs a new FactoryImpl as the Factory singleton. The getters read companion fields, so
 * every instance returns the same objects, and reading one before register throws.
 */
package com.ixnolio.oxymoney.view.base

import android.content.Context
import com.ixnolio.oxymoney.OxyApplication

class FactoryImpl : Factory() {

	override val oxyPref: OxyPref
		get() = FactoryImpl.oxyPref
	override val applicationContext: Context
		get() = FactoryImpl.applicationContext
	override val oxyApplication: OxyApplication
		get() = FactoryImpl.oxyApplication
	override val uiIntents: UIIntents
		get() = FactoryImpl.uiIntents

	companion object {
		private lateinit var oxyPref: OxyPref
		private lateinit var applicationContext: Context
		private lateinit var oxyApplication: OxyApplication
		private lateinit var uiIntents: UIIntents

		fun register(applicationContext: Context, oxyApplication: OxyApplication): Factory {
			val instance = FactoryImpl()
			// The instance is installed before the fields are filled, so nothing may read them
			// until register returns.
			setInstance(instance)

			this.uiIntents = UIIntentsImpl()
			this.applicationContext = applicationContext
			this.oxyApplication = oxyApplication
			this.oxyPref = OxyPrefImpl(applicationContext)

			return instance
		}

	}
}
