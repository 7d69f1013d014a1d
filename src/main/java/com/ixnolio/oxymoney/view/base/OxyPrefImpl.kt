/*
 * Stores settings and objects in one private SharedPreferences file, whose name comes from
 * getSharedPreferencesName, and reopens that file through the saved context on every read and
 * write. Writes go through an editor committed with apply. Byte arrays go through putString and
 * getString as Base64 text, and objects are saved as Gson JSON strings that getObject and
 * getObjectList parse back. The context must come from the one-argument constructor before any
 * call, because the empty constructor leaves the lateinit mContext unset and the first access
 * throws.
 */
package com.ixnolio.oxymoney.view.base

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import android.util.Base64
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class OxyPrefImpl() : OxyPref() {

    /**
     * Only this constructor assigns mContext, so instances built with the empty constructor fail
     * on their first read or write.
     */
    constructor(context: Context) : this() {
        mContext = context
    }

    private lateinit var mContext: Context

    override fun getSharedPreferencesName(): String {
        return SHARED_PREFERENCES_NAME
    }

    /**
     * Does nothing, so a version change leaves every stored value as it is.
     */
    override fun onUpgrade(oldVersion: Int, newVersion: Int) {}

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        val sharedPrefs: SharedPreferences =
            mContext.getSharedPreferences(getSharedPreferencesName(), Context.MODE_PRIVATE)
        return sharedPrefs.getBoolean(key, defaultValue)
    }

    override fun getBytes(key: String): ByteArray {
        // Reads the Base64 text that putBytes stores under the same key; a key never written
        // gives an empty array.
        val tmpString = getString(key, "")
        return Base64.decode(tmpString, Base64.DEFAULT)
    }

    override fun getInt(key: String, defaultValue: Int): Int {
        val sharedPrefs: SharedPreferences =
            mContext.getSharedPreferences(getSharedPreferencesName(), Context.MODE_PRIVATE)
        return sharedPrefs.getInt(key, defaultValue)
    }

    override fun getLong(key: String, defaultValue: Long): Long {
        val sharedPrefs: SharedPreferences =
            mContext.getSharedPreferences(getSharedPreferencesName(), Context.MODE_PRIVATE)
        return sharedPrefs.getLong(key, defaultValue)
    }

    override fun <T : Any?> getObject(key: String, cls: Class<T>): T? {
        val sharedPrefs: SharedPreferences =
            mContext.getSharedPreferences(getSharedPreferencesName(), Context.MODE_PRIVATE)
        // A missing key gives a null string, and Gson returns null for null input, so this yields
        // null rather than throwing.
        return Gson().fromJson(sharedPrefs.getString(key, null), cls)
    }

    override fun <T : Any?> getObject(key: String): ArrayList<T>? {
        val sharedPrefs: SharedPreferences =
            mContext.getSharedPreferences(getSharedPreferencesName(), Context.MODE_PRIVATE)
        val storedJson = sharedPrefs.getString(key, null)
        val arr: ArrayList<T>
        // A missing key or an empty stored string both yield a new empty list rather than null.
        if (storedJson != null && !TextUtils.isEmpty(storedJson)) {
            // T is erased at runtime, so Gson gets no element class and builds each element from
            // the JSON alone, for example maps for objects and doubles for numbers; getObjectList
            // takes an explicit class for typed elements.
            val type: Type = object : TypeToken<List<T>>() {}.type
            arr = Gson().fromJson(storedJson, type)
        } else {
            arr = arrayListOf()
        }
        return arr
    }

    override fun <T : Any?> getObjectList(key: String, cls: Class<T>): ArrayList<T> {
        val sharedPrefs: SharedPreferences =
            mContext.getSharedPreferences(getSharedPreferencesName(), Context.MODE_PRIVATE)
        val storedJson = sharedPrefs.getString(key, null)
        val arr: ArrayList<T> = arrayListOf()
        try {
            val gson = Gson()
            val parser = JsonParser()
            // A missing key or text that is not a JSON array throws here; the catch then returns
            // the list built so far, which is empty at this point.
            val array = parser.parse(storedJson).asJsonArray
            for (i in array) {
                // Each element is converted on its own with the concrete class, so the list holds
                // real instances of cls.
                arr.add(gson.fromJson(i, cls))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return arr
    }

    override fun getString(key: String, defaultValue: String): String {
        val sharedPrefs: SharedPreferences =
            mContext.getSharedPreferences(getSharedPreferencesName(), Context.MODE_PRIVATE)
        // Since defaultValue is non-null, a missing key returns it and the assertion holds; a key
        // that holds a non-string value throws ClassCastException instead.
        return sharedPrefs.getString(key, defaultValue)!!
    }

    override fun putBoolean(key: String, value: Boolean) {
        val editor: SharedPreferences.Editor =
            mContext.getSharedPreferences(getSharedPreferencesName(), Context.MODE_PRIVATE).edit()
        editor.putBoolean(key, value)
        // apply updates the in-memory copy at once and writes to disk in the background, so a read
        // right after this call already sees the new value.
        editor.apply()
    }

    override fun putBytes(key: String, value: ByteArray) {
        // DEFAULT encoding inserts line breaks into long output, and getBytes decodes with the
        // same flag, which accepts them.
        val tmpString = Base64.encodeToString(value, Base64.DEFAULT)
        putString(key, tmpString)
    }

    override fun putInt(key: String, value: Int) {
        val editor: SharedPreferences.Editor =
            mContext.getSharedPreferences(getSharedPreferencesName(), Context.MODE_PRIVATE).edit()
        editor.putInt(key, value)
        editor.apply()
    }

    override fun putLong(key: String, value: Long) {
        val editor: SharedPreferences.Editor =
            mContext.getSharedPreferences(getSharedPreferencesName(), Context.MODE_PRIVATE).edit()
        editor.putLong(key, value)
        editor.apply()
    }

    override fun <T : Any?> putObject(key: String, value: T) {
        val editor: SharedPreferences.Editor =
            mContext.getSharedPreferences(getSharedPreferencesName(), Context.MODE_PRIVATE).edit()
        // The JSON written here is what getObject and getObjectList parse back under the same key.
        editor.putString(key, Gson().toJson(value))
        editor.apply()
    }

    override fun putString(key: String, value: String) {
        val editor: SharedPreferences.Editor =
            mContext.getSharedPreferences(getSharedPreferencesName(), Context.MODE_PRIVATE).edit()
        editor.putString(key, value)
        editor.apply()
    }

    override fun remove(key: String) {
        val editor: SharedPreferences.Editor =
            mContext.getSharedPreferences(getSharedPreferencesName(), Context.MODE_PRIVATE).edit()
        editor.remove(key)
        // After removal every getter for this key falls back to its default, or to null or an
        // empty list for the object readers.
        editor.apply()
    }
}
