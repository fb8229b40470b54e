/*
 * Holds sign-up field error string resources; each instance gets a random id, so equal errors
 * still compare unequal.
 */
package co.mirafen.morning.ui.auth.signup

import androidx.annotation.StringRes
import java.util.UUID

data class SignUpFormState(
    private val id: UUID = UUID.randomUUID(),
    @StringRes val usernameError: Int? = null,
    @StringRes val passwordError: Int? = null,
    @StringRes val confirmPasswordError: Int? = null
)
