/*
 * Models the outcomes of topic messaging: a typed message with its topic, a thrown failure, a
 * BrewCoffee error, or plain success; the covariant T lets the Nothing-typed cases fit any
 * ThingsSubscriptionState<T>.
 */
package co.mirafen.morning.iot

sealed class ThingsSubscriptionState<out T> {
    data class MessageArrived<T>(val topic: String, val response: T) : ThingsSubscriptionState<T>()
    data class Failure(val exception: Throwable?) : ThingsSubscriptionState<Nothing>()
    data class Error(val error: BrewCoffee.Error) : ThingsSubscriptionState<Nothing>()
    object Success : ThingsSubscriptionState<Nothing>()
}
