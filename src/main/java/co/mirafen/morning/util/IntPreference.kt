/*
 * Property delegate for one Int SharedPreferences entry under a fixed key. The preferences open
 * lazily on first access, reads return defaultValue while the key is absent, and writes go through
 * edit, which applies asynchronously.
 */
package co.mirafen.morning.util

import android.content.SharedPreferences

import androidx.core.content.edit

import kotlin.Lazy
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class IntPreference(
    private val preferences: Lazy<SharedPreferences>,
    private val name: String,
    private val defaultValue: Int
) : ReadWriteProperty<Any, Int> {

    override fun getValue(thisRef: Any, property: KProperty<*>): Int =
        preferences.value.getInt(name, defaultValue)

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Int) {
        preferences.value.edit { putInt(name, value) }
    }
}
