/*
 * Tells whether either name field of the form state holds an error.
 */
@file:JvmName("EditProfileFormStateKt")

package co.mirafen.morning.ui.home.profile.edit_profile

val EditProfileFormState.hasErrors: Boolean
    get() = this.firstNameError != null || lastNameError != null
