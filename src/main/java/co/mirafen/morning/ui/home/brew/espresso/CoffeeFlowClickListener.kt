/*
 * Forwards a card tap to the listener with the holder's item, absolute adapter position and root
 * view width in pixels.
 */
package co.mirafen.morning.ui.home.brew.espresso

import android.view.View

import co.mirafen.morning.databinding.ItemCoffeeFlowBinding
import co.mirafen.morning.model.PressureProfile

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

internal class CoffeeFlowClickListener(
    private val listener: (PressureProfile, position: Int, width: Int) -> Unit,
    private val holder: AdapterDelegateViewBindingViewHolder<PressureProfile, ItemCoffeeFlowBinding>,
) : (View) -> Unit {
    override fun invoke(it: View) {
        // These values are read when the click happens, so a recycled holder reports its current
        // item; the position is -1 if the holder was already removed.
        listener(holder.item, holder.absoluteAdapterPosition, holder.binding.root.width)
    }
}
