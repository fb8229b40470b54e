/*
 * Builds click listeners that give haptic feedback and navigate the clicked view's NavController
 * to a destination with optional arguments.
 */
package co.mirafen.morning.ui

import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.View
import androidx.navigation.findNavController

class MorningNavigation {
    companion object {
        fun createNavigateOnClickListener(resId: Int, args: Bundle? = null): View.OnClickListener {
            return View.OnClickListener { viewNavigate ->
                viewNavigate.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                // The NavController is looked up from the clicked view, so the view must sit
                // inside a navigation host.
                viewNavigate.findNavController().navigate(resId, args)
            }
        }
    }
}
