/*
 * Default divider inset, in dp, for ItemRoasterDecorator: no inset.
 */
@file:JvmName("ItemRoasterDecoratorKt")

package co.mirafen.morning.ui.home.explore

internal const val DEFAULT_MARGIN = 0F
