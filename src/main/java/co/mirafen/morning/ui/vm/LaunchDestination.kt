/*
 * Launch target: either the landing screen or the main screen for a given user.
 */
package co.mirafen.morning.ui.vm

import co.mirafen.morning.model.User

sealed class LaunchDestination {
    object Landing : LaunchDestination()
    data class Main(val user: User) : LaunchDestination()
}
