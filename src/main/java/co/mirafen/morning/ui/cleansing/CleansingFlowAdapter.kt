/*
 * Supplies a fixed four-page ViewPager2 adapter whose pages are each a new CleansingFragment, told
 * its index through the "args.position" argument.
 */
package co.mirafen.morning.ui.cleansing

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

const val ITEMS_COUNT = 4

class CleansingFlowAdapter(fa: Fragment) : FragmentStateAdapter(fa) {
    override fun getItemCount(): Int = ITEMS_COUNT

    override fun createFragment(position: Int): Fragment {
        return CleansingFragment().apply {
            arguments = bundleOf("args.position" to position)
        }
    }

}
