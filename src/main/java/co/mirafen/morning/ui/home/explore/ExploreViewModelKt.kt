/*
 * Holds a file-private integer constant, -1, under the JvmName ExploreViewModelKt.
 */
@file:JvmName("ExploreViewModelKt")

package co.mirafen.morning.ui.home.explore

private const val LOADING_ITEM_ID = -1
