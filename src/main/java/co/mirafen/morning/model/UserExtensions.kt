/*
 * Checks whether either name part is null or empty, and joins the first and last names.
 */
@file:JvmName("UserKt")

package co.mirafen.morning.model

fun User.isNamePartEmpty(): Boolean =
        firstName?.isEmpty() ?: true || lastName?.isEmpty() ?: true

val User.fullName: String
    get() = "$firstName $lastName"
