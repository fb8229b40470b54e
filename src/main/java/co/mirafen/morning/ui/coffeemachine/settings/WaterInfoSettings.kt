/*
 * A closed set of water info settings; each is a singleton object that supplies its string
 * resource id, so a when over them can be exhaustive.
 */
package co.mirafen.morning.ui.coffeemachine.settings

import co.mirafen.morning.R

sealed class WaterInfoSettings {

    abstract val resId: Int

    object TDS: WaterInfoSettings(){
        override val resId: Int
            get() = R.string.water_info_tds
    }

    object WaterTankLevel: WaterInfoSettings(){
        override val resId: Int
            get() = R.string.water_info_level
    }
}
