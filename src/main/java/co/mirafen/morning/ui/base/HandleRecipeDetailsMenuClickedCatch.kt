/*
 * Flow collector extension that handles an error by ignoring the throwable and emitting no user.
 */
package co.mirafen.morning.ui.base

import co.mirafen.morning.model.User
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<User>.handleRecipeDetailsMenuClickedCatch(e: Throwable) { }
