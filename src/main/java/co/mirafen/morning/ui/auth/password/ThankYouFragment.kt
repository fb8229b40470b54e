/*
 * Shows a confirmation screen whose toolbar navigation icon and back button both call
 * popBackStack, so the two controls leave the screen the same way.
 */
package co.mirafen.morning.ui.auth.password

import android.os.Bundle
import android.view.View
import co.mirafen.morning.R
import co.mirafen.morning.databinding.FragmentThankYouBinding
import co.mirafen.morning.ui.util.FragmentViewBindingDelegate
import co.mirafen.morning.ui.util.setOnHapticClickListener
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ThankYouFragment : Hilt_ThankYouFragment(R.layout.fragment_thank_you) {

    /**
     * The delegate builds this binding for fragment_thank_you from the fragment's view, and both
     * listeners below read it after super.onViewCreated has run.
     */
    private val binding by FragmentViewBindingDelegate(FragmentThankYouBinding::class.java, this)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener { popBackStack() }

        binding.backButton.setOnHapticClickListener {
            popBackStack()
        }

    }
}
