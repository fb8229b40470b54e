/*
 * Shows a read-only, two-row list about a coffee machine's water, taken from the CoffeeMachine
 * passed as a navigation argument: one row with its lime scale value and one with its tank level.
 * A lazily built delegation adapter holds a single row delegate, which fills each row's label from
 * the item's string resource and its value from the machine. onViewCreated wires the toolbar back
 * action and the info button, replaces the recycler's dividers, attaches the adapter and gives it
 * the two items.
 */
package co.mirafen.morning.ui.coffeemachine.settings

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import co.mirafen.morning.R
import co.mirafen.morning.databinding.FragmentWaterInfoBinding
import co.mirafen.morning.databinding.ItemMachineSettingsRightDetailBinding
import co.mirafen.morning.model.CoffeeMachine
import co.mirafen.morning.ui.base.BaseFragment
import co.mirafen.morning.ui.util.FragmentViewBindingDelegate
import co.mirafen.morning.ui.util.clearDecorations
import co.mirafen.morning.ui.util.setOnHapticClickListener
import com.hannesdorfmann.adapterdelegates4.AbsDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

class WaterInfoFragment : BaseFragment(R.layout.fragment_water_info) {

    private val binding by FragmentViewBindingDelegate(FragmentWaterInfoBinding::class.java, this)
    private val args by navArgs<WaterInfoFragmentArgs>()

    /**
     * Built on first use, so the same adapter and its delegate are reused each time onViewCreated
     * attaches it.
     */
    private val settingsAdapter by lazy {
        object : AbsDelegationAdapter<List<WaterInfoSettings>>() {
            init {
                // Rows are informational only; clicks do nothing.
                delegatesManager.addDelegate(settingsAdapterDelegate { })
            }

            /**
             * The count is fixed at two rather than read from the items, so it must match the
             * two-item list set in onViewCreated.
             */
            override fun getItemCount(): Int = 2
        }
    }

    private fun settingsAdapterDelegate(
        onclick: (WaterInfoSettings) -> Unit,
    ): AdapterDelegate<List<WaterInfoSettings>> =
        adapterDelegateViewBinding<WaterInfoSettings, WaterInfoSettings, ItemMachineSettingsRightDetailBinding>(
            { layoutInflater, root ->
                ItemMachineSettingsRightDetailBinding.inflate(layoutInflater, root, false)
            }
        ) {
            // Every row gets a haptic click listener, but with the empty lambda passed above
            // nothing else happens.
            binding.root.setOnHapticClickListener {
                onclick.invoke(item)
            }

            bind {
                with(binding) {
                    settingsLabel.text = getString(item.resId)
                    // Only the TDS row shows lime scale; every other item, here WaterTankLevel,
                    // falls to the water-level branch.
                    settingsValue.text = when (item) {
                        is WaterInfoSettings.TDS -> getString(
                            R.string.water_info_lime_scale,
                            args.coffeeMachine.waterLimeScale
                        )
                        else -> when (args.coffeeMachine.waterLevel) {

                            // For example a NORMAL level shows the OK string in upper case, while
                            // any level not listed below shows the unknown text.
                            CoffeeMachine.WaterLevel.NORMAL -> getString(R.string.ok).uppercase()
                            CoffeeMachine.WaterLevel.NOT_AVAILABLE -> getString(R.string.water_level_not_available)
                            CoffeeMachine.WaterLevel.LOW -> getString(R.string.water_level_low)
                            else -> getString(R.string.water_level_not_unknown)
                        }
                    }
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            toolbar.apply {
                setNavigationIconTint(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.slate
                    )
                )
                navigationIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_back)
                setNavigationOnClickListener { popBackStack() }
            }
            infoButton.setOnHapticClickListener { showWaterInfoTips() }

            recycler.apply {
                // Removing existing decorations first means the divider added next is the only one
                // applied.
                clearDecorations()
                addItemDecoration(
                    DividerItemDecoration(
                        context,
                        DividerItemDecoration.VERTICAL
                    ).also {
                        // If the divider drawable cannot be loaded, the decoration keeps its
                        // default divider.
                        ContextCompat.getDrawable(context, R.drawable.divider)?.let { drawable ->
                            it.setDrawable(drawable)
                        }
                    }
                )
                adapter = settingsAdapter.apply {
                    setItems(listOf(WaterInfoSettings.TDS, WaterInfoSettings.WaterTankLevel))
                }
            }
        }
    }
}
