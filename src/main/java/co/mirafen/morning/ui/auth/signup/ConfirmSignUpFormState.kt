package co.mirafen.morning.ui.auth.signup

import java.util.UUID

/**
 * Data validation state of the confirm sign-up form.
 */
data class ConfirmSignUpFormState(
    private val id: UUID = UUID.randomUUID(),
    var confirmationCodeError: Int? = null
)
