/*
 * Converts the dialog's three navigation arguments between typed fields and a Bundle or
 * SavedStateHandle, in both directions. Writing always puts all three keys, a null caption
 * included; reading demands all three keys, rejects a null content, accepts a null caption and,
 * from a SavedStateHandle, rejects a null color. So toBundle followed by fromBundle returns equal
 * args even when the caption is null.
 */
package co.mirafen.morning.ui.home.brew

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * content may not be null, caption may be, and color is a plain Int.
 */
public data class BrewInfoDialogFragmentArgs(
  public val content: String,
  public val caption: String?,
  public val color: Int,
) : NavArgs {
  /**
   * Key names here must match the ones fromBundle reads, or the round trip fails as a missing
   * argument.
   */
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("content", this.content)
    // Written even when null, so the key is still present and fromBundle's presence check on
    // caption passes.
    result.putString("caption", this.caption)
    result.putInt("color", this.color)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("content", this.content)
    // As in toBundle, a null caption is stored under its key so fromSavedStateHandle finds it
    // present.
    result.set("caption", this.caption)
    result.set("color", this.color)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): BrewInfoDialogFragmentArgs {
      // Sets the class loader on the bundle before any value is read from it.
      bundle.setClassLoader(BrewInfoDialogFragmentArgs::class.java.classLoader)
      val __content : String?
      if (bundle.containsKey("content")) {
        // A present key holding null is rejected below, separately from the missing-key case.
        __content = bundle.getString("content")
        if (__content == null) {
          throw IllegalArgumentException("Argument \"content\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"content\" is missing and does not have an android:defaultValue")
      }
      val __caption : String?
      if (bundle.containsKey("caption")) {
        // Null is accepted here, but the key itself must be present.
        __caption = bundle.getString("caption")
      } else {
        throw IllegalArgumentException("Required argument \"caption\" is missing and does not have an android:defaultValue")
      }
      val __color : Int
      if (bundle.containsKey("color")) {
        // Only presence is checked; getInt returns 0 when the key holds something other than an
        // Int.
        __color = bundle.getInt("color")
      } else {
        throw IllegalArgumentException("Required argument \"color\" is missing and does not have an android:defaultValue")
      }
      return BrewInfoDialogFragmentArgs(__content, __caption, __color)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): BrewInfoDialogFragmentArgs {
      val __content : String?
      if (savedStateHandle.contains("content")) {
        // The handle's get is untyped, so the value arrives as a nullable String and is checked
        // next.
        __content = savedStateHandle["content"]
        if (__content == null) {
          throw IllegalArgumentException("Argument \"content\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"content\" is missing and does not have an android:defaultValue")
      }
      val __caption : String?
      if (savedStateHandle.contains("caption")) {
        __caption = savedStateHandle["caption"]
      } else {
        throw IllegalArgumentException("Required argument \"caption\" is missing and does not have an android:defaultValue")
      }
      // Nullable here because a SavedStateHandle can hold null under the key, unlike
      // Bundle.getInt.
      val __color : Int?
      if (savedStateHandle.contains("color")) {
        __color = savedStateHandle["color"]
        if (__color == null) {
          throw IllegalArgumentException("Argument \"color\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"color\" is missing and does not have an android:defaultValue")
      }
      // __content and __color are smart-cast to non-null here by the checks above.
      return BrewInfoDialogFragmentArgs(__content, __caption, __color)
    }
  }
}
