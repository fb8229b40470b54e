/*
 * Sets up each new profile view holder once. It attaches a haptic click listener to the card, then
 * registers a bind block that refreshes the card's content whenever the holder is bound to an
 * item, reusing the same fragment reference.
 */
package co.mirafen.morning.ui.home.brew.espresso

import co.mirafen.morning.databinding.ItemCoffeeFlowBinding
import co.mirafen.morning.model.PressureProfile
import co.mirafen.morning.ui.util.setOnHapticClickListener

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

internal class CoffeeFlowDelegateBinding(
    private val listener: (PressureProfile, position: Int, width: Int) -> Unit,
    private val fragment: EspressoFragment,
) : (AdapterDelegateViewBindingViewHolder<PressureProfile, ItemCoffeeFlowBinding>) -> Unit {
    override fun invoke(holder: AdapterDelegateViewBindingViewHolder<PressureProfile, ItemCoffeeFlowBinding>) {
        holder.binding.card.setOnHapticClickListener(CoffeeFlowClickListener(listener, holder))

        holder.bind(CoffeeFlowBinder(holder, fragment))
    }
}
