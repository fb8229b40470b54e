/*
 * Runs the four-page descaling walkthrough in a ViewPager2 filled by DescalingFlowAdapter, with
 * swiping turned off so pages change only through the buttons. Each click moves the indicator and
 * the pager together. The page-change callback then sets which buttons are shown and the next
 * button's label. On the last page, the next button leaves the screen with popBackStack.
 */
package co.mirafen.morning.ui.descaling

import android.os.Bundle
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import co.mirafen.morning.R
import co.mirafen.morning.databinding.FragmentCleansingFlowBinding
import co.mirafen.morning.ui.util.FragmentViewBindingDelegate
import co.mirafen.morning.util.ui.setPage
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DescalingFlowFragment : Hilt_DescalingFlowFragment(R.layout.fragment_descaling_flow) {

    companion object {
        /**
         * The next button uses this count to decide when to leave. It has to match ITEMS_COUNT, or
         * the last page will not end the flow.
         */
        const val dotCount = 4
    }

    private val binding: FragmentCleansingFlowBinding by FragmentViewBindingDelegate(FragmentCleansingFlowBinding::class.java, this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            toolbar.setNavigationOnClickListener { popBackStack() }

            // The indicator starts on the first dot to match the pager's starting page 0.
            pagerIndicator.moveTo(0)
            pager.adapter = DescalingFlowAdapter(this@DescalingFlowFragment)
            // The indicator moves only in the click handlers below, so swiping is disabled to keep
            // it in step with the pager.
            pager.isUserInputEnabled = false
            pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    handleButtonState(position)
                }
            })

            // This button is shown only from page 1 on, so currentItem - 1 never goes below 0.
            prevBtn.setOnClickListener {
                pagerIndicator.moveTo(pager.currentItem - 1)
                pager.setPage(pager.currentItem - 1)
            }
            // This button is visible only on page 0, where it advances to page 1.
            centralBtn.setOnClickListener {
                pagerIndicator.moveTo(pager.currentItem + 1)
                pager.setPage(pager.currentItem + 1)
            }
            nextBtn.setOnClickListener {
                // On page 3, 3 + 1 = 4 reaches dotCount and the flow closes. On pages 1 and 2 the
                // button advances one page.
                if ((pager.currentItem + 1) >= dotCount) {
                    popBackStack()
                } else {
                    pagerIndicator.moveTo(pager.currentItem + 1)
                    pager.setPage(pager.currentItem + 1)
                }
            }
        }
    }

    /**
     * Called from onPageSelected. Page 0 shows only the central button, and pages 1 to 3 show prev
     * and next. The next button reads ok on page 3. Any other position leaves the buttons
     * unchanged.
     */
    fun handleButtonState(position: Int) =
        with(binding) {
            when (position) {
                0 -> {
                    prevBtn.visibility = View.GONE
                    nextBtn.visibility = View.GONE
                    centralBtn.visibility = View.VISIBLE
                }
                1 -> {
                    prevBtn.visibility = View.VISIBLE
                    nextBtn.visibility = View.VISIBLE
                    centralBtn.visibility = View.GONE
                    nextBtn.text = getString(R.string.next)
                }
                2 -> {
                    prevBtn.visibility = View.VISIBLE
                    nextBtn.visibility = View.VISIBLE
                    centralBtn.visibility = View.GONE
                    nextBtn.text = getString(R.string.next)
                }
                3 -> {
                    prevBtn.visibility = View.VISIBLE
                    nextBtn.visibility = View.VISIBLE
                    centralBtn.visibility = View.GONE
                    nextBtn.text = getString(R.string.ok)
                }
            }

        }

}
