/*
 * Shows the machine maintenance screen: a list with a general cleaning row and a descaling row,
 * and tapping a row opens the matching flow. The view binding comes from a delegate. The adapter
 * is built lazily with one delegate, which renders each MachineMaintenanceSettings as a title and
 * subtitle row and routes its clicks back to the fragment. onViewCreated sets up the back button,
 * adds a divider, fills the adapter and then attaches it to the recycler.
 */
package co.mirafen.morning.ui.coffeemachine.settings

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DividerItemDecoration
import co.mirafen.morning.R
import co.mirafen.morning.databinding.FragmentMachineMaintenanceBinding
import co.mirafen.morning.databinding.ItemMachineSettingsSubtitleBinding
import co.mirafen.morning.ui.base.BaseFragment
import co.mirafen.morning.ui.util.FragmentViewBindingDelegate
import co.mirafen.morning.ui.util.clearDecorations
import co.mirafen.morning.ui.util.setOnHapticClickListener
import com.hannesdorfmann.adapterdelegates4.AbsDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

class MachineMaintenanceFragment : BaseFragment(R.layout.fragment_machine_maintenance) {

    private val binding by FragmentViewBindingDelegate(FragmentMachineMaintenanceBinding::class.java, this)

    private val settingsAdapter by lazy {
        object : AbsDelegationAdapter<List<MachineMaintenanceSettings>>() {
            init {
                delegatesManager.addDelegate(
                    settingsAdapterDelegate { setting ->
                        if (setting.maintenanceType == MachineMaintenanceSettings.MaintenanceType.CLEANSING) {
                            navigateToCleansing()
                        } else {
                            navigateToDescaling()
                        }
                    }
                )
            }

            // The list always holds the two maintenance entries.
            override fun getItemCount(): Int = 2
        }
    }

    fun settingsAdapterDelegate(onclick: (MachineMaintenanceSettings) -> Unit): AdapterDelegate<List<MachineMaintenanceSettings>> =
        adapterDelegateViewBinding<MachineMaintenanceSettings, MachineMaintenanceSettings, ItemMachineSettingsSubtitleBinding>(
            { layoutInflater, root ->
                ItemMachineSettingsSubtitleBinding.inflate(
                    layoutInflater,
                    root,
                    false
                )
            }
        ) {
            // The listener is set once, when the holder is created, but it reads item at click
            // time, so a reused row reports the setting it is bound to at that moment.
            binding.root.setOnHapticClickListener { onclick(item) }
            bind {
                with(binding) {
                    // The row layout includes a switch, but maintenance rows only navigate, so it
                    // is hidden.
                    settingsSwitch.isVisible = false
                    settingsTitle.text = getString(item.titleId)
                    // The fragment's getText returns a CharSequence, so any styling in the
                    // subtitle resource is kept, while the title goes through getString as plain
                    // text.
                    settingsSubtitle.text = this@MachineMaintenanceFragment.getText(item.subtitleId)
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            toolbar.apply {
                navigationIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_back_blue)
                setNavigationOnClickListener { popBackStack() }
            }

            recycler.apply {
                // Declares that adapter changes do not alter the recycler's own size, so it can
                // skip relayouts.
                setHasFixedSize(true)
                clearDecorations()
                addItemDecoration(
                    DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
                        // Item divider.
                        ContextCompat.getDrawable(context, R.drawable.divider)
                            ?.let { divider -> setDrawable(divider) }
                    }
                )
            }

            // List order sets row order, cleaning first and descaling second; the items are set
            // before the adapter is attached, so the first layout already has both rows.
            settingsAdapter.items = listOf(
                MachineMaintenanceSettings.GeneralCleaning,
                MachineMaintenanceSettings.DeScaling
            )
            recycler.adapter = settingsAdapter
        }
    }
}
