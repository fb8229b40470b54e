/*
 * Property delegate that stores a Parcelable as Gson JSON in one SharedPreferences string entry,
 * with the target class passed explicitly for parsing.
 */
package co.mirafen.morning.util

import android.content.SharedPreferences
import android.os.Parcelable

import androidx.core.content.edit

import com.google.gson.Gson

import kotlin.Lazy
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class ParcelablePreference<T : Parcelable>(
    private val preferences: Lazy<SharedPreferences>,
    private val name: String,
    private val defaultValue: T?,
    private val targetClass: Class<T>
) :
    ReadWriteProperty<Any, T?> {

    override fun getValue(thisRef: Any, property: KProperty<*>): T? {
        // Only a missing key yields defaultValue; any stored text is parsed with targetClass.
        val json = preferences.value.getString(name, null) ?: return defaultValue
        return Gson().fromJson(json, targetClass)
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: T?) {
        // Writing null stores Gson's JSON text for null instead of removing the key, so later
        // reads return null rather than defaultValue.
        preferences.value.edit { putString(name, Gson().toJson(value)) }
    }
}
