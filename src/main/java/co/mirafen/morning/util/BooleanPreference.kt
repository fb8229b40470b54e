/*
 * Property delegate for one Boolean SharedPreferences entry under a fixed key. The preferences
 * open lazily on first get or set, reads return defaultValue while the key is absent, and writes
 * use edit, which applies asynchronously.
 */
package co.mirafen.morning.util

import android.content.SharedPreferences

import androidx.core.content.edit

import kotlin.Lazy
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class BooleanPreference(
    private val preferences: Lazy<SharedPreferences>,
    private val name: String,
    private val defaultValue: Boolean
) : ReadWriteProperty<Any, Boolean> {

    override fun getValue(thisRef: Any, property: KProperty<*>): Boolean =
        preferences.value.getBoolean(name, defaultValue)

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean) {
        preferences.value.edit { putBoolean(name, value) }
    }
}
