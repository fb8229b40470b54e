/*
 * Carries one boolean, isRecipeSearch, and converts it to and from a Bundle or a SavedStateHandle
 * under the same key string. Both read paths fall back to true when the key is absent, matching
 * the constructor default. So writers and readers must agree on that exact key, or the value
 * silently reads as true.
 */
package co.mirafen.morning.ui.search

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ScanFragmentArgs(
  val isRecipeSearch: Boolean = true
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("isRecipeSearch", this.isRecipeSearch)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("isRecipeSearch", this.isRecipeSearch)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ScanFragmentArgs {
      bundle.classLoader = ScanFragmentArgs::class.java.classLoader
      val __isRecipeSearch : Boolean
      if (bundle.containsKey("isRecipeSearch")) {
        __isRecipeSearch = bundle.getBoolean("isRecipeSearch")
      } else {
        __isRecipeSearch = true
      }
      return ScanFragmentArgs(__isRecipeSearch)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ScanFragmentArgs {
      val __isRecipeSearch : Boolean?
      if (savedStateHandle.contains("isRecipeSearch")) {
        __isRecipeSearch = savedStateHandle["isRecipeSearch"]
        // A key that is present but maps to null is rejected with an exception rather than
        // defaulted, unlike a key that is missing.
        if (__isRecipeSearch == null) {
          throw IllegalArgumentException("Argument \"isRecipeSearch\" of type boolean does not support null values")
        }
      } else {
        __isRecipeSearch = true
      }
      return ScanFragmentArgs(__isRecipeSearch)
    }
  }
}
