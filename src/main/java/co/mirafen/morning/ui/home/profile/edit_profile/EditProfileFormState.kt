/*
 * Holds the edit-profile form's validation errors as string resource ids, where null means the
 * field is valid. The random id keeps every instance unequal to the others.
 */
package co.mirafen.morning.ui.home.profile.edit_profile

import androidx.annotation.StringRes

import java.util.UUID

data class EditProfileFormState(
    private val id: UUID = UUID.randomUUID(),

    @StringRes
    var firstNameError: Int? = null,
    @StringRes
    var lastNameError: Int? = null,
)
