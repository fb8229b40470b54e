/*
 * Lets the user pick a machine type from a list, then navigates to the connection step with the
 * chosen subtype. When the navigation arguments already carry a coffee machine, the list is
 * skipped once and that machine is passed on with its own subtype. Back presses and the toolbar's
 * navigation icon both ask for confirmation before cancelling the pairing.
 */
package co.mirafen.morning.ui.coffeemachine.pairing.choose_machine_type

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import co.mirafen.morning.R
import co.mirafen.morning.databinding.FragmentChooseMachineTypeBinding
import co.mirafen.morning.model.CoffeeMachine
import co.mirafen.morning.model.MachineSubtype
import co.mirafen.morning.ui.coffeemachine.pairing.choose_machine_type.adapter.MachineTypeAdapter
import co.mirafen.morning.ui.util.FragmentViewBindingDelegate
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ChooseMachineTypeFragment : Hilt_ChooseMachineTypeFragment(R.layout.fragment_choose_machine_type) {

    private val binding by FragmentViewBindingDelegate(FragmentChooseMachineTypeBinding::class.java, this)
    private val args by navArgs<ChooseMachineTypeFragmentArgs>()

    private lateinit var onBackPressedCallback: OnBackPressedCallback
    /**
     * Stops the automatic skip from running again when the view is recreated after returning from
     * the next screen. In that case the instance and this flag survive, while savedInstanceState
     * is null.
     */
    private var typeSelectionSkipped = false
    /**
     * Created on first access and kept across views. Tapping an item navigates without a machine,
     * using only the item's subtype.
     */
    private val adapter by lazy { MachineTypeAdapter {
        navigate(subType = it.machineSubtype)
    } }

    override fun onCreate(savedInstanceState: Bundle?) {
        onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = showConfirmCancellationProcessDialog()
        }
        // Registered for each view in onViewCreated.
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        onBackPressedCallback.remove()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.adapter = adapter
        // Bound to the view's lifecycle, so it only intercepts back presses while the view is at
        // least STARTED, and it is added again with each new view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback)
        // Stops multi-touch from sending taps to two items at once, which could start two
        // navigations.
        binding.recyclerView.setMotionEventSplittingEnabled(false)
        binding.toolbar.setNavigationOnClickListener { showConfirmCancellationProcessDialog() }

        // Skip type selection when a machine was passed in
        if (savedInstanceState == null && !typeSelectionSkipped) {
            args.coffeeMachine?.apply {
                typeSelectionSkipped = true
                navigate(machine = this, subType = subType)
            }
        }
    }

    private fun navigate(machine: CoffeeMachine? = null, subType: MachineSubtype) {
        findNavController().navigate(
            ChooseMachineTypeFragmentDirections.actionGetConnection(subType, machine)
        )
    }
}
