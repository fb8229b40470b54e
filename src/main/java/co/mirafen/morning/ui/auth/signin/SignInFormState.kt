package co.mirafen.morning.ui.auth.signin

import java.util.UUID

/**
 * Data validation state of the login form.
 */
data class SignInFormState(private var id: UUID = UUID.randomUUID(),
                           var usernameError: Int? = null,
                           var passwordError: Int? = null)


/**
 * true if the Username or Password form fields have errors
 */
val SignInFormState.hasErrors: Boolean
    get() = usernameError != null || passwordError != null
