/*
 * Feeds the descaling pager ITEMS_COUNT pages, each a new DescalingFragment that gets its page
 * index under the argument key "args.position".
 */
package co.mirafen.morning.ui.descaling

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class DescalingFlowAdapter(fa: Fragment) : FragmentStateAdapter(fa) {

    override fun getItemCount(): Int = ITEMS_COUNT

    override fun createFragment(position: Int): Fragment = DescalingFragment().apply {
            arguments = bundleOf("args.position" to position)
        }

}
