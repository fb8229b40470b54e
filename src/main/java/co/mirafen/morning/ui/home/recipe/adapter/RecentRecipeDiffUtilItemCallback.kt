/*
 * Drives DiffUtil for the recent-recipe list, whose rows of different kinds are told apart by
 * viewType before their ids are compared.
 */
package co.mirafen.morning.ui.home.recipe.adapter

import androidx.recyclerview.widget.DiffUtil

/**
 * Rows are the same entry when their view types and ids match (ids of different row kinds may
 * coincide), and unchanged when all their values are equal.
 * The new item is the change payload, so the adapter rebinds the row from it.
 */
class RecentRecipeDiffUtilItemCallback : DiffUtil.ItemCallback<RecentRecipeItem>() {
    override fun areItemsTheSame(oldItem: RecentRecipeItem, newItem: RecentRecipeItem): Boolean =
        oldItem.viewType == newItem.viewType && oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: RecentRecipeItem, newItem: RecentRecipeItem): Boolean =
        oldItem == newItem

    /**
     * Called only for rows that are the same item with changed contents. Because it never returns
     * null, the update is dispatched as a partial bind that carries the new row.
     */
    override fun getChangePayload(oldItem: RecentRecipeItem, newItem: RecentRecipeItem): Any = newItem
}
