/*
 * Holds one nullable error code per password field, with null meaning no error; the random id
 * makes every instance unequal to any other.
 */
package co.mirafen.morning.ui.home.profile.change_password

import java.util.UUID

data class ChangePasswordFormState(
  private val id: UUID = UUID.randomUUID(),
  var currentPasswordError: Int? = null,
  var newPasswordError: Int? = null,
  var confirmPasswordError: Int? = null
)
