package co.mirafen.morning.util.ui

import android.content.res.Resources
import co.mirafen.morning.model.MachineSubtype
import co.mirafen.morning.model.OnboardingMachine
import co.mirafen.morning.model.OnboardingMachineSourceProvider

/**
 * The onboarding flow of this machine subtype. onClickListener handles a tap on the intro step's
 * extra span.
 */
fun MachineSubtype.layout(
    resources: Resources,
    onClickListener: (() -> Unit)? = null
): OnboardingMachine = when (this) {
    MachineSubtype.STANDARD -> OnboardingMachineSourceProvider.standardMachine(resources, onClickListener)
    MachineSubtype.LITE -> OnboardingMachineSourceProvider.liteMachine(resources, onClickListener)
    MachineSubtype.MINI -> OnboardingMachineSourceProvider.miniMachine(resources, onClickListener)
    MachineSubtype.DREAM -> OnboardingMachineSourceProvider.dreamMachine(resources, onClickListener)
}
