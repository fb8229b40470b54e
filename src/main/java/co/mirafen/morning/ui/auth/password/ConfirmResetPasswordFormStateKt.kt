/*
 * Derived flag that is true when any of the confirm-reset form's three fields has an error.
 */
@file:JvmName("ConfirmResetPasswordFormStateKt")

package co.mirafen.morning.ui.auth.password

val ConfirmResetPasswordFormState.hasErrors: Boolean
    get() = confirmationCodeError != null || passwordError != null || confirmPasswordError != null
