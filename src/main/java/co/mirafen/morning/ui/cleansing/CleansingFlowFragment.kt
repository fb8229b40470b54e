/*
 * Hosts the four-step cleansing walkthrough: a ViewPager2 fed by CleansingFlowAdapter, a page
 * indicator, and prev, central and next buttons. Swiping is turned off, so the buttons are the
 * only way to change page. Each click moves the indicator and the pager together. The page-change
 * callback then redraws the buttons for the new position through handleButtonState.
 */
package co.mirafen.morning.ui.cleansing

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2
import co.mirafen.morning.R
import co.mirafen.morning.databinding.FragmentCleansingFlowBinding
import co.mirafen.morning.ui.util.FragmentViewBindingDelegate
import co.mirafen.morning.util.ui.setPage
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CleansingFlowFragment : Hilt_CleansingFlowFragment(R.layout.fragment_cleansing_flow) {
    private val binding by FragmentViewBindingDelegate(FragmentCleansingFlowBinding::class.java, this)

    companion object {
        // Must match ITEMS_COUNT in the adapter; with 4, a next click on page 3 gives 3 + 1 >= 4,
        // so the flow pops instead of paging.
        const val dotCount = 4
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            toolbar.setNavigationOnClickListener {
                popBackStack()
            }

            pagerIndicator.moveTo(0)
            pager.adapter = CleansingFlowAdapter(this@CleansingFlowFragment)
            // Disables swiping so that the indicator, which is moved only in the click handlers,
            // cannot fall out of step with the pager.
            pager.isUserInputEnabled = false

            pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    handleButtonState(position)
                }
            })

            prevBtn.setOnClickListener {
                pagerIndicator.moveTo(pager.currentItem - 1)
                pager.setPage(pager.currentItem - 1)
            }
            centralBtn.setOnClickListener {
                pagerIndicator.moveTo(pager.currentItem + 1)
                pager.setPage(pager.currentItem + 1)
            }
            nextBtn.setOnClickListener {
                // On the last page the button closes the flow instead of paging
                if (pager.currentItem + 1 >= dotCount) {
                    popBackStack()

                } else {
                    pagerIndicator.moveTo(pager.currentItem + 1)
                    pager.setPage(pager.currentItem + 1)
                }
            }
        }
    }

    /**
     * Shows only the central button on page 0, and prev and next on pages 1 to 3. Next is labelled
     * OK on page 3, where its click closes the flow. Positions outside 0..3 leave the buttons
     * unchanged.
     */
    fun handleButtonState(position: Int) {
        with(binding) {
            when (position) {
                0 -> {
                    prevBtn.isVisible = false
                    nextBtn.isVisible = false
                    centralBtn.isVisible = true
                }
                1 -> {
                    prevBtn.isVisible = true
                    nextBtn.isVisible = true
                    centralBtn.isVisible = false
                    nextBtn.text = getString(R.string.next)
                }
                2 -> {
                    prevBtn.isVisible = true
                    nextBtn.isVisible = true
                    centralBtn.isVisible = false
                    nextBtn.text = getString(R.string.next)
                }
                3 -> {
                    prevBtn.isVisible = true
                    nextBtn.isVisible = true
                    centralBtn.isVisible = false
                    nextBtn.text = getString(R.string.ok)
                }
            }
        }
    }
}
