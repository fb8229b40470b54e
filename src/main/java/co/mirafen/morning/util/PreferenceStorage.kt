package co.mirafen.morning.util

/**
 * Contract for persisted session values, with clear to reset them.
 */
interface PreferenceStorage {
    var jwtToken: String
    var needShowDragAndDropHint: Boolean
    var isSocialLogin: Boolean

    fun clear()
}
