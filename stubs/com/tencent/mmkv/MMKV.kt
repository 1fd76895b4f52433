// Stand-in for MMKV (com.tencent:mmkv): its native library is Android-only and cannot load on the
// JVM host. Values are kept in the app's SharedPreferences file "mmkv" instead.
package com.tencent.mmkv

import android.content.Context
import android.content.SharedPreferences
import java.io.File

/**
 * A key-value store over SharedPreferences with the members the app calls. Writes are committed at
 * once, so a value is on disk when encode returns.
 */
class MMKV private constructor(private val prefs: SharedPreferences) {

    fun decodeBool(key: String, defaultValue: Boolean): Boolean = prefs.getBoolean(key, defaultValue)

    /** Saves [value] under [key]; returns whether the write reached disk. */
    fun encode(key: String, value: Boolean): Boolean = prefs.edit().putBoolean(key, value).commit()

    fun getBoolean(key: String, defValue: Boolean): Boolean = prefs.getBoolean(key, defValue)

    fun putBoolean(key: String, value: Boolean) {
        encode(key, value)
    }

    fun getInt(key: String, defValue: Int): Int = prefs.getInt(key, defValue)

    fun getString(key: String, defValue: String?): String? = prefs.getString(key, defValue)

    companion object {
        private lateinit var appContext: Context

        /**
         * Keeps the application context for [defaultMMKV]; must run before it (the Application does
         * this). Returns the folder holding the store.
         */
        @JvmStatic
        fun initialize(context: Context): String {
            appContext = context.applicationContext
            // Real MMKV returns its own root folder (files/mmkv by default); this returns the
            // shared_prefs folder instead.
            return File(appContext.applicationInfo.dataDir, "shared_prefs").path
        }

        @JvmStatic
        fun defaultMMKV(): MMKV = MMKV(appContext.getSharedPreferences("mmkv", Context.MODE_PRIVATE))
    }
}
