package co.mirafen.morning.ui.auth.signup

import androidx.annotation.StringRes
import java.util.UUID

/**
 * The random id is part of equality, so two states with identical errors are still unequal.
 */
data class SignUpFormState(
    private val id: UUID = UUID.randomUUID(),
    @StringRes var usernameError: Int? = null,
    @StringRes var passwordError: Int? = null,
    @StringRes var confirmPasswordError: Int? = null
)
