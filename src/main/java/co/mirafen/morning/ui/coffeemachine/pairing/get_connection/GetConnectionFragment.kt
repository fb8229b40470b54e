/*
 * Shows the first setup step for one machine subtype before pairing starts. It reads a required
 * subtype and an optional existing machine from the navigation arguments, fills the text and image
 * from the first step of that subtype's layout, and sends the user on to the connection flow
 * through a permission launcher. The system back button and the toolbar's navigation icon follow
 * one rule: go up once, and pop one more entry when a machine was passed in. The back callback is
 * built in onCreate and attached in onViewCreated, and onDestroyView releases both it and the
 * launcher.
 */
package co.mirafen.morning.ui.coffeemachine.pairing.get_connection

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import co.mirafen.morning.R
import co.mirafen.morning.databinding.FragmentGetConnectionBinding
import co.mirafen.morning.model.MachineSubtype
import co.mirafen.morning.ui.coffeemachine.pairing.BasePairingFragment
import co.mirafen.morning.ui.util.FragmentViewBindingDelegate
import co.mirafen.morning.ui.util.convertDpToPx
import co.mirafen.morning.util.ui.layout
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class GetConnectionFragment : Hilt_GetConnectionFragment(
    R.layout.fragment_get_connection
) {
    private val args by navArgs<GetConnectionFragmentArgs>()
    private val binding by FragmentViewBindingDelegate(FragmentGetConnectionBinding::class.java, this)
    private lateinit var onBackPressedCallback: OnBackPressedCallback

    private lateinit var permissionLauncher: ActivityResultLauncher<Array<String>>

    override fun onCreate(savedInstanceState: Bundle?) {

        // Built once per fragment instance and enabled from the start, then reused by every view
        // that onViewCreated attaches it to.
        onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val navController = findNavController()
                navController.navigateUp()
                // With an existing machine, one more screen is popped
                if (args.coffeeMachine != null) {
                    navController.popBackStack()
                }
            }
        }

        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        // Releases what onViewCreated set up; a new launcher is registered for each view, so the
        // old one is unregistered here.
        onBackPressedCallback.remove()
        permissionLauncher.unregister()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered with the view lifecycle as owner, so the dispatcher drops the callback
        // once the view is destroyed and it is added again with each new view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback)
        val navController = findNavController()

        val machineSubtype = args.machineSubtype

        // Only the first step of the subtype's layout is used on this screen, and the lambda given
        // to layout opens the store link string.
        val step = machineSubtype.layout(resources) {
            openUrl(getString(R.string.drinkmorning_store_url))
        }.steps.first()

        // The callback navigates to the connection flow and passes along the subtype and the
        // existing machine, if there is one.
        permissionLauncher = registerLauncher {
            navController.navigate(
                GetConnectionFragmentDirections.actionConnectionFlow(
                    machineSubtype = machineSubtype, args.coffeeMachine
                )
            )
        }

        binding.start.setOnClickListener {
            // Hands the launcher from onViewCreated and the shared pairing permissions to
            // requestPermissions.
            requestPermissions(
                permissionLauncher,
                BasePairingFragment.permissions
            )
        }

        binding.description.setText(step.description)
        binding.additional.apply {
            setText(step.additional)
            // Needed so that links inside the additional text respond to taps.
            movementMethod = LinkMovementMethod.getInstance()
        }

        when (machineSubtype) {
            // DREAM uses its own image block, hides the additional text and moves the start button
            // down by 163 dp converted to pixels; every other subtype uses the generic image block
            // and keeps the additional text.
            MachineSubtype.DREAM -> {
                binding.imageDream.root.visibility = View.VISIBLE
                binding.additional.visibility = View.GONE
                (binding.start.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                    requireContext().convertDpToPx(163f).toInt()
                // A step may have no image, in which case the image view keeps whatever the layout
                // sets.
                step.image?.let { binding.imageDream.coffeeMachineIv.setImageResource(it) }
            }

            else -> {
                binding.imageType.root.visibility = View.VISIBLE
                step.image?.let { binding.imageType.coffeeMachineIv.setImageResource(it) }
            }
        }

        // The close icon is shown only when an existing machine was passed in; otherwise the
        // toolbar keeps its default icon.
        if (args.coffeeMachine != null)
            binding.toolbar.setNavigationIcon(R.drawable.ic_close)

        // Uses the same two-step pop as the back callback, so the icon and the system back button
        // lead to the same screen.
        binding.toolbar.setNavigationOnClickListener {
            navController.navigateUp()
            if (args.coffeeMachine != null) {
                navController.popBackStack()
            }
        }
    }
}
