/*
 * Converts the search screen's single boolean argument between a typed value and a Bundle or
 * SavedStateHandle, and treats an absent key as true.
 */
package co.mirafen.morning.ui.search

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class SearchFragmentArgs(
  val isRecipeSearch: Boolean = true
) : NavArgs {
  fun toBundle(): Bundle = Bundle().apply {
    putBoolean("isRecipeSearch", this@SearchFragmentArgs.isRecipeSearch)
  }

  fun toSavedStateHandle(): SavedStateHandle = SavedStateHandle().apply {
    set("isRecipeSearch", this@SearchFragmentArgs.isRecipeSearch)
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SearchFragmentArgs {
      bundle.setClassLoader(SearchFragmentArgs::class.java.classLoader)
      val __isRecipeSearch : Boolean
      // An absent key yields true, the same default as the constructor, so an empty Bundle gives
      // isRecipeSearch = true.
      if (bundle.containsKey("isRecipeSearch")) {
        __isRecipeSearch = bundle.getBoolean("isRecipeSearch")
      } else {
        __isRecipeSearch = true
      }
      return SearchFragmentArgs(__isRecipeSearch)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SearchFragmentArgs {
      val __isRecipeSearch : Boolean?
      if (savedStateHandle.contains("isRecipeSearch")) {
        __isRecipeSearch = savedStateHandle["isRecipeSearch"]
        // A key that is present but mapped to null is rejected with an exception rather than
        // falling back to the default, unlike an absent key.
        if (__isRecipeSearch == null) {
          throw IllegalArgumentException("Argument \"isRecipeSearch\" of type boolean does not support null values")
        }
      } else {
        __isRecipeSearch = true
      }
      return SearchFragmentArgs(__isRecipeSearch)
    }
  }
}
