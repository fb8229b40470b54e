package co.mirafen.morning.ui.util

import co.mirafen.morning.ui.state.UiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter

/**
 * Drops the idle NotLoading state, so collectors see only Loading and the results.
 */
fun <T> Flow<UiState<T>>.filterNotLoading(): Flow<UiState<T>> = filter { it !is UiState.NotLoading }
