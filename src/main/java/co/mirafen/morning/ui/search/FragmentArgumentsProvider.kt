/*
 * Returns the fragment's arguments bundle for callers that must have one.
 */
package co.mirafen.morning.ui.search

import android.os.Bundle

import androidx.fragment.app.Fragment

internal class FragmentArgumentsProvider(
  private val fragment: Fragment,
) : Function0<Bundle> {
  override fun invoke(): Bundle {
    val args = fragment.arguments
    if (args != null) {
      return args
    } else {
      // Fails fast with IllegalStateException when no arguments were set, rather than returning
      // null.
      throw IllegalStateException("Fragment ${fragment} has null arguments")
    }
  }
}
