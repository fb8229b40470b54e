@file:JvmName("MyRecipesNewViewModelKt")

package co.mirafen.morning.ui.home.recipe.myrecipes

/**
 * Known UI IDs to perform some UI changes on the adapter based on logic.
 */
private const val DRAG_AND_DROP_AREA_ID = -2

private const val DRAG_AND_DROP_NOTIFICATION_ID = -4

private const val END_SPACE_ID = -7

/**
 * Loading row id; all four ids are negative and distinct.
 */
private const val LOADING_ITEM_ID = -1
