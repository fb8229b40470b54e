/*
 * Carries one navigation argument, isRename, which defaults to false. It converts the argument to
 * and from a Bundle and a SavedStateHandle, both under the key "isRename".
 */
package co.mirafen.morning.ui.home.brew

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class RecipeNameInputDialogFragmentArgs(
    val isRename: Boolean = false
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("isRename", this.isRename)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("isRename", this.isRename)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RecipeNameInputDialogFragmentArgs {
            // The class loader is set on the bundle before any value is read from it.
            bundle.classLoader = RecipeNameInputDialogFragmentArgs::class.java.classLoader
            val __isRename : Boolean
            // A missing key falls back to false, which matches the constructor default.
            if (bundle.containsKey("isRename")) {
                __isRename = bundle.getBoolean("isRename")
            } else {
                __isRename = false
            }
            return RecipeNameInputDialogFragmentArgs(__isRename)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                RecipeNameInputDialogFragmentArgs {
            // The type is nullable because reading from a SavedStateHandle gives a nullable value.
            val __isRename : Boolean?
            if (savedStateHandle.contains("isRename")) {
                __isRename = savedStateHandle["isRename"]
                // A key that is present but holds null is rejected rather than replaced with the
                // default. This differs from a missing key, which falls back to false.
                if (__isRename == null) {
                    throw IllegalArgumentException("Argument \"isRename\" of type boolean does not support null values")
                }
            } else {
                __isRename = false
            }
            return RecipeNameInputDialogFragmentArgs(__isRename)
        }
    }
}
