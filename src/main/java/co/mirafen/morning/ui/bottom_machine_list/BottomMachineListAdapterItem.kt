/*
 * Row models for the machine list: machine rows that carry resolved drawables, colors and texts
 * along with their source CoffeeMachine, and section title rows. Each row exposes a string id and
 * a view type ordinal.
 */
package co.mirafen.morning.ui.bottom_machine_list

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import co.mirafen.morning.model.CoffeeMachine
import co.mirafen.morning.ui.util.TextComb

sealed class BottomMachineListAdapterItem {
    abstract val id: String
    abstract val viewType: Int

    data class Machine(
        override val id: String,
        @DrawableRes val iconBgRes: Int,
        val isAvatarHighlightVisible: Boolean,
        val name: TextComb,
        val status: TextComb,
        @ColorRes val statusColor: Int,
        val machineId: TextComb?,
        @DrawableRes val rightIconRes: Int,
        val coffeeMachine: CoffeeMachine
    ) : BottomMachineListAdapterItem() {
        /**
         * viewType is declared in the class body, so it is fixed for each subclass and stays out
         * of the data class equals, hashCode and copy.
         */
        override val viewType: Int = BottomMachineItemViewType.MACHINE.ordinal
    }

    data class Title(
        override val id: String,
        val text: TextComb
    ) : BottomMachineListAdapterItem() {
        override val viewType: Int = BottomMachineItemViewType.TITLE.ordinal
    }
}
