/*
 * Form state for editing a machine profile; the random default id makes two otherwise equal
 * instances compare unequal.
 */
package co.mirafen.morning.ui.coffeemachine.settings

import java.util.UUID

data class EditMachineProfileFormState(
    private val id: UUID = UUID.randomUUID(),
    var nameError: Int? = null
)
