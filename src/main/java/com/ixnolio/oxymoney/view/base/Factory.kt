package com.ixnolio.oxymoney.view.base

import android.content.Context
import com.ixnolio.oxymoney.OxyApplication

abstract class Factory {

	companion object {

		private lateinit var factory: Factory

		/**
		 * Throws if no instance has been installed through setInstance yet.
		 */
		fun get(): Factory {
			return factory
		}

		/*
		 * Internal, so the instance can only be installed from within this module.
		 */
		internal fun setInstance(instance: Factory) {
			factory = instance
		}
	}

	abstract val oxyPref: OxyPref
	abstract val applicationContext: Context
	abstract val oxyApplication: OxyApplication
	abstract val uiIntents: UIIntents
}
