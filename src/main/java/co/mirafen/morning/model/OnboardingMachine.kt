/*
 * Holds one machine's pairing flow, with read-only aliases so callers that use either name read
 * the same values.
 */
package co.mirafen.morning.model

/**
 * The pairing flow of one machine subtype: its title, the machine's image (a drawable or mipmap
 * id), the steps in order and the icon of the flow bar. The provider fills it as icon and flowbar;
 * the pairing screens read it as image and flowbarIcons.
 */
data class OnboardingMachine(
    val title: String,
    val icon: Int,
    val steps: List<OnboardingStep>,
    val flowbar: OnboardingFlowbarIcons
) {
    /**
     * Returns icon unchanged, so the two names can never disagree.
     */
    val image: Int
        get() = icon

    val flowbarIcons: OnboardingFlowbarIcons
        get() = flowbar
}

/**
 * icon is a drawable id.
 */
data class OnboardingFlowbarIcons(
    val icon: Int
)
