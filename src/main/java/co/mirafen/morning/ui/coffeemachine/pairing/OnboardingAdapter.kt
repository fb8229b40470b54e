/*
 * Supplies the five onboarding pages for a ViewPager2: positions 0 to 3 are preparation steps and
 * position 4 is the connection step.
 */
package co.mirafen.morning.ui.coffeemachine.pairing

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import co.mirafen.morning.model.CoffeeMachine
import co.mirafen.morning.model.MachineSubtype
import co.mirafen.morning.ui.coffeemachine.pairing.connection.ConnectionFragment
import co.mirafen.morning.ui.coffeemachine.pairing.prepare.PrepareMachineFragment

private const val ITEMS_COUNT = 5

private const val MACHINE = "machine"

private const val SUBTYPE = "subtype"

class OnboardingAdapter(
    fa: Fragment,
    val machine: CoffeeMachine?,
    val subtype: MachineSubtype
) : FragmentStateAdapter(fa) {

    override fun getItemCount(): Int = ITEMS_COUNT

    override fun createFragment(position: Int): Fragment {
        // Preparation pages get their index and the subtype, and only the last page receives the
        // machine, which may be null. Any position outside 0..3 falls through to
        // ConnectionFragment.
        return if (position in 0..3) {
            PrepareMachineFragment().apply {
                arguments = bundleOf("args.position" to position, SUBTYPE to subtype)
            }
        } else {
            ConnectionFragment().apply {
                arguments = bundleOf(MACHINE to machine, SUBTYPE to subtype)
            }
        }
    }
}
