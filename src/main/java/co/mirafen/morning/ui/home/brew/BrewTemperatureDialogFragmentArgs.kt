/*
 * Carries the temperature dialog's one argument, an Int that defaults to 75, and converts it to
 * and from a Bundle or a SavedStateHandle under the key "temperature". Both factory methods fall
 * back to 75 when the key is missing.
 */
package co.mirafen.morning.ui.home.brew

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class BrewTemperatureDialogFragmentArgs(
    val temperature: Int = 75
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("temperature", this.temperature)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("temperature", this.temperature)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BrewTemperatureDialogFragmentArgs {
            bundle.setClassLoader(BrewTemperatureDialogFragmentArgs::class.java.classLoader)
            val __temperature : Int
            // Bundle.getInt returns 0 for a missing key, so this check is needed to keep the
            // default of 75.
            if (bundle.containsKey("temperature")) {
                __temperature = bundle.getInt("temperature")
            } else {
                __temperature = 75
            }
            return BrewTemperatureDialogFragmentArgs(__temperature)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
				BrewTemperatureDialogFragmentArgs {
            val __temperature : Int?
            if (savedStateHandle.contains("temperature")) {
                __temperature = savedStateHandle["temperature"]
                // An entry that is present but null is rejected, since an Int argument cannot be
                // null.
                if (__temperature == null) {
                    throw IllegalArgumentException("Argument \"temperature\" of type integer does not support null values")
                }
            } else {
                __temperature = 75
            }
            return BrewTemperatureDialogFragmentArgs(__temperature)
        }
    }
}
