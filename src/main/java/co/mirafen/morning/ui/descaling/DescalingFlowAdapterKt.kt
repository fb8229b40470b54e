/*
 * The number of pages DescalingFlowAdapter creates for the descaling flow.
 */
@file:JvmName("DescalingFlowAdapterKt")

package co.mirafen.morning.ui.descaling

const val ITEMS_COUNT = 4
