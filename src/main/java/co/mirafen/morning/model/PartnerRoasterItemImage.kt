/*
 * Holds a list row's roaster and recipe along with mutable view-type, selection and expansion
 * state.
 */
package co.mirafen.morning.model

import co.mirafen.morning.ui.util.RecyclerViewType

data class PartnerRoasterItemImage(
    val roaster: Roaster?,
    val recipe: Recipe?,
    var viewType: RecyclerViewType = RecyclerViewType.DEFAULT,
    var isSelected: Boolean = false,
    var isExpand: Boolean = false,
)
