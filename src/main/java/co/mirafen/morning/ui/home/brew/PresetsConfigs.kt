package co.mirafen.morning.ui.home.brew

import android.content.res.Resources
import co.mirafen.morning.R
import co.mirafen.morning.model.PressureProfile
import co.mirafen.morning.model.Stage

class PresetsConfigs {
    companion object {
        const val CUSTOM_PRESET_ACTIVE: Boolean = true

        /**
         * Returns the three built-in presets in a fixed order: short, slow and steady, fast shot.
         * Each last stage lasts coffeeWeight minus an offset. For example, coffeeWeight 18 gives
         * 13, 16 and 8. Nothing here checks the result, so a coffeeWeight below 10 makes the fast
         * shot's last duration negative.
         */
        fun getPresets(resources: Resources, coffeeWeight: Int): List<PressureProfile> {
            // All three lazy values are read by the return below, so each one is built exactly
            // once per call.
            val shortProfile by lazy {
                PressureProfile(name = resources.getString(R.string.cup_short),
                    isPreset = true, stages = listOf(
                        Stage(type = 0, duration = 0, nextDuration = 3),
                        Stage(type = 1, duration = 5, nextDuration = 7),
                        Stage(
                            type = 2, duration = (coffeeWeight - 5), nextDuration = 5
                        )
                    ))
            }

            val slowSteadyProfile by lazy {
                PressureProfile(
                    name = resources.getString(R.string.slow_and_steady), isPreset = true, stages = listOf(
                        Stage(type = 0, duration = 0, nextDuration = 3),
                        Stage(type = 1, duration = 10, nextDuration = 7),
                        Stage(type = 2, duration = (coffeeWeight - 2), nextDuration = 5)
                    )
                )
            }

            val fastShotProfile by lazy {
                PressureProfile(
                    name = resources.getString(R.string.fast_shot), isPreset = true, stages = listOf(
                        Stage(type = 0, duration = 0, nextDuration = 3),
                        Stage(type = 1, duration = 2, nextDuration = 7),
                        Stage(
                            type = 2, duration = (coffeeWeight - 10), nextDuration = 5
                        )
                    )
                )
            }

            return listOf(shortProfile, slowSteadyProfile, fastShotProfile)

        }

        /**
         * The name comes from the caller, yet the result is still flagged isPreset. With
         * recipeCoffeeWeight 20, the stages last 0, 2 and 18.
         */
        fun buildDefaultPressureProfile(
            customPresetName: String, recipeCoffeeWeight: Int
        ): PressureProfile {
            return PressureProfile(
                name = customPresetName, isPreset = true, stages = listOf(
                    Stage(type = 0, duration = 0, nextDuration = 1),
                    Stage(type = 1, duration = (2), nextDuration = 7),
                    Stage(type = 2, duration = (recipeCoffeeWeight - 2), nextDuration = 1)
                )
            )
        }
    }
}
