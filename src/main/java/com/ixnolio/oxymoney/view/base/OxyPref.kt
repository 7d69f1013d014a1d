/*
 * Declares a key-value preference store with typed getters and setters, object and list storage,
 * key removal and a version upgrade hook. get() goes through Factory, so Factory must be
 * registered first or it throws.
 */
package com.ixnolio.oxymoney.view.base

import java.util.ArrayList

abstract class OxyPref {

	abstract fun onUpgrade(oldVersion: Int, newVersion: Int)

	abstract fun getBoolean(key: String, defaultValue: Boolean): Boolean

	abstract fun getBytes(key: String): ByteArray

	abstract fun getInt(key: String, defaultValue: Int): Int

	abstract fun getLong(key: String, defaultValue: Long): Long

	/**
	 * This result is nullable, while getObjectList returns a non-null list, so callers of this
	 * overload must handle null.
	 */
	abstract fun <T> getObject(key: String, cls: Class<T>): T?

	abstract fun <T> getObject(key: String): ArrayList<T>?

	abstract fun <T> getObjectList(key: String, cls: Class<T>): ArrayList<T>

	abstract fun getString(key: String, defaultValue: String): String

	abstract fun putBoolean(key: String, value: Boolean)

	abstract fun putBytes(key: String, value: ByteArray)

	abstract fun putInt(key: String, value: Int)

	abstract fun putLong(key: String, value: Long)

	abstract fun <T> putObject(key: String, value: T)

	abstract fun putString(key: String, value: String)

	abstract fun remove(key: String)

	abstract fun getSharedPreferencesName(): String

	companion object {
		val SHARED_PREFERENCES_NAME = "oxymoney_PREF"   // shared pref name
		val NO_SHARED_PREFERENCES_VERSION = -1

		fun get(): OxyPref {
			return Factory.get().oxyPref
		}

	}
}
