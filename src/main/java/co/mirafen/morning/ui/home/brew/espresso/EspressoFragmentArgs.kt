/*
 * Moves the espresso screen's optional recipe and user id between a typed value and a Bundle or
 * SavedStateHandle, using the keys "recipe" and "userId". On writing, the code checks whether
 * Recipe is Parcelable or Serializable and stores it as that kind. If Recipe is neither, the
 * recipe is left out without an error. On reading, a missing key gives null.
 */
package co.mirafen.morning.ui.home.brew.espresso

import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import co.mirafen.morning.model.Recipe

import java.io.Serializable

public data class EspressoFragmentArgs(
  public val recipe: Recipe? = null,
  public val userId: String? = null
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    if (Parcelable::class.java.isAssignableFrom(Recipe::class.java)) {
      result.putParcelable("recipe", this.recipe as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Recipe::class.java)) {
      result.putSerializable("recipe", this.recipe as Serializable?)
    }
    result.putString("userId", this.userId)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(Recipe::class.java)) {
      result.set("recipe", this.recipe as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Recipe::class.java)) {
      result.set("recipe", this.recipe as Serializable?)
    }
    result.set("userId", this.userId)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): EspressoFragmentArgs {
      // Sets the bundle's class loader to this class's loader so that an app-defined Recipe can be
      // restored from the bundle.
      bundle.classLoader = EspressoFragmentArgs::class.java.classLoader
      val __recipe : Recipe?
      if (bundle.containsKey("recipe")) {
        if (Parcelable::class.java.isAssignableFrom(Recipe::class.java) ||
            Serializable::class.java.isAssignableFrom(Recipe::class.java)) {
          __recipe = bundle.get("recipe") as Recipe?
        } else {
          // Reading fails here when the key exists but Recipe is neither Parcelable nor
          // Serializable, whereas writing just skips it.
          throw UnsupportedOperationException(Recipe::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __recipe = null
      }
      val __userId : String?
      if (bundle.containsKey("userId")) {
        __userId = bundle.getString("userId")
      } else {
        __userId = null
      }
      return EspressoFragmentArgs(__recipe, __userId)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): EspressoFragmentArgs {
      val __recipe : Recipe?
      if (savedStateHandle.contains("recipe")) {
        // Unlike fromBundle, this path does no Parcelable or Serializable check on Recipe.
        __recipe = savedStateHandle["recipe"]
      } else {
        __recipe = null
      }
      val __userId : String?
      if (savedStateHandle.contains("userId")) {
        __userId = savedStateHandle["userId"]
      } else {
        __userId = null
      }
      return EspressoFragmentArgs(__recipe, __userId)
    }
  }
}
