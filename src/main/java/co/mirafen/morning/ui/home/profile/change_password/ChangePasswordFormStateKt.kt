/*
 * Reports whether any of the three password fields carries an error.
 */
package co.mirafen.morning.ui.home.profile.change_password

val ChangePasswordFormState.hasErrors: Boolean
	get() = listOf(
		currentPasswordError,
		newPasswordError,
		confirmPasswordError
	).any { it != null }
