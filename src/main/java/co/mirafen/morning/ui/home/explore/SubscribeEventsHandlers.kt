/*
 * Two suspend wrappers that forward to the fragment's collectExploreEvents and collectMenuEvents.
 */
package co.mirafen.morning.ui.home.explore

internal suspend fun subscribeEvents1Handler(f: ExploreFragment) = f.collectExploreEvents()

internal suspend fun subscribeEvents2Handler(f: ExploreFragment) = f.collectMenuEvents()
