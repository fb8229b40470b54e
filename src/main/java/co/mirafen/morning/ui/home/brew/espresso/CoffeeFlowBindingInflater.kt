/*
 * Inflates the card layout with attachToRoot false, so the view is not added to the parent here;
 * the list attaches it later.
 */
package co.mirafen.morning.ui.home.brew.espresso

import android.view.LayoutInflater
import android.view.ViewGroup

import co.mirafen.morning.databinding.ItemCoffeeFlowBinding

internal object CoffeeFlowBindingInflater : (LayoutInflater, ViewGroup) -> ItemCoffeeFlowBinding {
    override fun invoke(layoutInflater: LayoutInflater, root: ViewGroup): ItemCoffeeFlowBinding {
        return ItemCoffeeFlowBinding.inflate(layoutInflater, root, false)
    }
}
