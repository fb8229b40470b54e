/*
 * Tells DiffUtil that a roaster row keeps its place across updates while its id holds, and that it
 * needs rebinding only when Roaster's equals reports a difference.
 */
package co.mirafen.morning.ui.home.explore

import androidx.recyclerview.widget.DiffUtil
import co.mirafen.morning.model.Roaster

/**
 * Roasters are the same entry when their ids match, and unchanged when all their values are equal.
 */
object RoasterComparator : DiffUtil.ItemCallback<Roaster>() {
    override fun areItemsTheSame(oldItem: Roaster, newItem: Roaster): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: Roaster, newItem: Roaster): Boolean =
        oldItem == newItem
}
