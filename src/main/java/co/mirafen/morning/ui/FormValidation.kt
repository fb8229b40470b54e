/*
 * Holds the values of form fields; each one is mutable and defaults to null, so callers fill in
 * only the fields their form uses.
 */
package co.mirafen.morning.ui

data class FormValidation(
    var username: String? = null,
    var password: String? = null,
    var confirmPassword: String? = null,
    var confirmationCode: String? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var recipeName: String? = null,
    var machineName: String? = null
)
