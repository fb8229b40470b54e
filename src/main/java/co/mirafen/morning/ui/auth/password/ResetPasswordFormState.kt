package co.mirafen.morning.ui.auth.password

import java.util.UUID

/**
 * usernameError is null when the username has no error.
 */
data class ResetPasswordFormState(
    private val id: UUID = UUID.randomUUID(), // random id keeps each new state unequal to the previous one
    var usernameError: Int? = null
)
