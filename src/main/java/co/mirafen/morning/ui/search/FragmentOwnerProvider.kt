/*
 * Returns the fragment it was built with, for use as an owner producer.
 */
package co.mirafen.morning.ui.search

import androidx.fragment.app.Fragment

internal class FragmentOwnerProvider(
  private val fragment: Fragment,
) : Function0<Fragment> {
  override fun invoke(): Fragment {
    return fragment
  }
}
