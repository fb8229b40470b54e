/*
 * Pairs a loading flag with an optional resource id, which default to false and null.
 */
package co.mirafen.morning.ui.home.brew

data class LoadingState(
    val isLoading: Boolean = false,
    val resId: Int? = null
)
