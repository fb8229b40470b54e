/*
 * Builds pressure profiles for the brew screen: three fixed presets and one default profile for a
 * user-named custom preset. Each profile has three stages, and only the last stage's output
 * depends on the coffee weight passed in. getPresets takes its names from string resources.
 * buildDefaultPressureProfile takes its name from the caller.
 */
package co.mirafen.morning.ui.home.brew

import android.content.res.Resources
import co.mirafen.morning.R
import co.mirafen.morning.model.PressureProfile
import co.mirafen.morning.model.Stage

class PresetsConfigs {
    companion object {
        const val CUSTOM_PRESET_ACTIVE: Boolean = true

        fun getPresets(resources: Resources, coffeeWeight: Int): List<PressureProfile> {
            // Each lazy value is read exactly once, in the return list below, so all three
            // profiles are built when that list is made. No lower bound is applied to the weight:
            // a weight of 36 gives final outputs of 31, 34 and 26, and a weight below 10 gives the
            // fast shot a negative final output.
            val shortProfile by lazy {
                PressureProfile(name = resources.getString(R.string.cup_short),
                    active = true, stageDtos = listOf(
                        Stage(id = 0, output = 0, pressure = 3),
                        Stage(id = 1, output = 5, pressure = 7),
                        Stage(
                            id = 2, output = (coffeeWeight - 5), pressure = 5
                        )
                    ))
            }

            val slowSteadyProfile by lazy {
                PressureProfile(
                    name = resources.getString(R.string.slow_and_steady), active = true, stageDtos = listOf(
                        Stage(id = 0, output = 0, pressure = 3),
                        Stage(id = 1, output = 10, pressure = 7),
                        Stage(id = 2, output = (coffeeWeight - 2), pressure = 5)
                    )
                )
            }

            val fastShotProfile by lazy {
                PressureProfile(
                    name = resources.getString(R.string.fast_shot), active = true, stageDtos = listOf(
                        Stage(id = 0, output = 0, pressure = 3),
                        Stage(id = 1, output = 2, pressure = 7),
                        Stage(
                            id = 2, output = (coffeeWeight - 10), pressure = 5
                        )
                    )
                )
            }

            // The list order is short, slow and steady, then fast shot. Any code that picks a
            // preset by its position in the list depends on this order.
            return listOf(shortProfile, slowSteadyProfile, fastShotProfile)

        }

        /**
         * The name comes from the caller, yet the result is still flagged active. With
         * recipeCoffeeWeight 20, the stages last 0, 2 and 18.
         */
        fun buildDefaultPressureProfile(
            customPresetName: String, recipeCoffeeWeight: Int
        ): PressureProfile {
            // The first and last stages use pressure 1 here, while the presets use 3 and 5. Only
            // the middle stage matches, at output 2 with pressure 7.
            return PressureProfile(
                name = customPresetName, active = true, stageDtos = listOf(
                    Stage(id = 0, output = 0, pressure = 1),
                    Stage(id = 1, output = (2), pressure = 7),
                    Stage(id = 2, output = (recipeCoffeeWeight - 2), pressure = 1)
                )
            )
        }
    }
}
