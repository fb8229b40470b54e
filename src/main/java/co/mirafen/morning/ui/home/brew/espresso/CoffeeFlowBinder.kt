/*
 * Fills one pressure-profile card each time the adapter binds it. The holder's item supplies the
 * name, the three stage pressures and two stage weights, while the fragment's view model supplies
 * the total output mass and the bloom flag.
 */
package co.mirafen.morning.ui.home.brew.espresso

import co.mirafen.morning.databinding.ItemCoffeeFlowBinding
import co.mirafen.morning.model.PressureProfile
import co.mirafen.morning.model.stage1Pressure
import co.mirafen.morning.model.stage2Pressure
import co.mirafen.morning.model.stage2Weight
import co.mirafen.morning.model.stage3Pressure
import co.mirafen.morning.model.stage3Weight

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

internal class CoffeeFlowBinder(
    private val holder: AdapterDelegateViewBindingViewHolder<PressureProfile, ItemCoffeeFlowBinding>,
    private val fragment: EspressoFragment,
) : (List<Any>) -> Unit {
    override fun invoke(it: List<Any>) {
        holder.binding.coffeeFlowName.setText(holder.item.name)

        holder.binding.coffeeFlowControl.apply {
            // Bloom mode is on for any non-null bloom duration, zero included; only null turns it
            // off.
            isBloom = fragment.viewModel.bloomDuration != null
            totalWeight = fragment.viewModel.massOutput
            stage1Pressure = holder.item.stage1Pressure
            stage2Pressure = holder.item.stage2Pressure
            stage2Weight = holder.item.stage2Weight
            stage3Pressure = holder.item.stage3Pressure
            stage3Weight = holder.item.stage3Weight
        }
    }
}
