/*
 * Shows the dialog's text and, when a caption is passed, that caption and a hyphen both tinted
 * with the passed colour. All values come from the navigation arguments, and both the background
 * and the close button call close().
 */
package co.mirafen.morning.ui.home.brew

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import co.mirafen.morning.R
import co.mirafen.morning.databinding.FragmentBrewInfoDialogBinding
import co.mirafen.morning.ui.base.FullscreenDialogFragment
import co.mirafen.morning.ui.util.FragmentViewBindingDelegate
import co.mirafen.morning.ui.util.setOnHapticClickListener

/**
 * Shows an explanation text. With a caption, the caption is shown above it in the given colour,
 * marked by a hyphen of the same colour; without one, only the text is shown.
 */
class BrewInfoDialogFragment :
    FullscreenDialogFragment(R.layout.fragment_brew_info_dialog) {

    private val binding by FragmentViewBindingDelegate(FragmentBrewInfoDialogBinding::class.java, this)

    /**
     * navArgs reads the fragment's arguments Bundle through BrewInfoDialogFragmentArgs.fromBundle
     * on first access, so a missing content, caption or color key fails then.
     */
    private val args by navArgs<BrewInfoDialogFragmentArgs>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.content.text = args.content

        // Copied to a local val so the null check below smart-casts it to a non-null String.
        val caption = args.caption
        if (caption == null) {
            // GONE rather than INVISIBLE, so neither view keeps its space when there is no
            // caption.
            binding.caption.visibility = View.GONE
            binding.hyphen.visibility = View.GONE
        } else {
            binding.caption.text = caption
            // The colour is used only in this branch; with no caption it is read but not applied.
            binding.caption.setTextColor(args.color)
            binding.hyphen.setBackgroundColor(args.color)
            binding.caption.visibility = View.VISIBLE
            binding.hyphen.visibility = View.VISIBLE
        }

        // Tapping anywhere on the root closes the dialog, the same as the close button.
        binding.root.setOnHapticClickListener { close() }
        binding.close.setOnHapticClickListener { close() }
    }
}
