/*
 * Derived flag that is true exactly when the reset form has a username error.
 */
@file:JvmName("ResetPasswordFormStateKt")

package co.mirafen.morning.ui.auth.password

val ResetPasswordFormState.hasErrors: Boolean
    get() = usernameError != null
