/*
 * Supplies the fragment's arguments bundle as a zero-argument function, and throws
 * IllegalStateException naming the fragment when it has no arguments.
 */
package co.mirafen.morning.ui.home.brew.espresso

import android.os.Bundle

import androidx.fragment.app.Fragment

import kotlin.jvm.internal.Lambda

public class FragmentArgumentsProvider(
  private val fragment: Fragment
) : Lambda<Bundle>(0), Function0<Bundle> {
  override fun invoke(): Bundle {
    val result = fragment.getArguments()
    if (result == null) throw IllegalStateException("Fragment $fragment has null arguments")
    return result
  }
}
