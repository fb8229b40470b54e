package co.mirafen.morning.ui.auth.password

import java.util.UUID

/**
 * A non-null error marks its field invalid; hasErrors checks all three.
 */
data class ConfirmResetPasswordFormState(
    private val id: UUID = UUID.randomUUID(), // random id keeps each new state unequal to the previous one
    val confirmationCodeError: Int? = null,
    val passwordError: Int? = null,
    val confirmPasswordError: Int? = null
)
