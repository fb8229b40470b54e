/*
 * Defines the closed set of maintenance entries. Each singleton pairs a MaintenanceType, which the
 * fragment uses to pick a destination, with title and subtitle string resource ids. @get:StringRes
 * puts the annotation on the getters so lint can check that callers pass string resources.
 */
package co.mirafen.morning.ui.coffeemachine.settings

import androidx.annotation.StringRes
import co.mirafen.morning.R

sealed class MachineMaintenanceSettings {
    abstract val maintenanceType: MaintenanceType

    @get:StringRes
    abstract val titleId: Int

    @get:StringRes
    abstract val subtitleId: Int

    enum class MaintenanceType {
        CLEANSING, DESCALING
    }

    object GeneralCleaning : MachineMaintenanceSettings() {
        override val maintenanceType = MaintenanceType.CLEANSING

        @StringRes
        override val titleId: Int = R.string.machine_settings_general_cleansing

        @StringRes
        override val subtitleId: Int = R.string.machine_settings_general_cleansing_desc
    }

    object DeScaling : MachineMaintenanceSettings() {
        override val maintenanceType = MaintenanceType.DESCALING

        @StringRes
        override val titleId: Int = R.string.machine_settings_de_scaling

        @StringRes
        override val subtitleId: Int = R.string.machine_settings_de_scaling_desc
    }
}
