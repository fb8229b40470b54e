/*
 * Reports whether any of the three field error resources is set.
 */
@file:JvmName("SignUpFormStateKt")

package co.mirafen.morning.ui.auth.signup

val SignUpFormState.hasErrors: Boolean
    get() = usernameError != null || passwordError != null || confirmPasswordError != null
