/*
 * Displays recent-recipe rows of several kinds, diffed by RecentRecipeDiffUtilItemCallback. Each
 * item's viewType, an ordinal of RecentRecipeItemType, chooses the holder factory in
 * onCreateViewHolder, which passes on only the listeners that kind uses. A full bind fills the
 * holder and wires clicks to the item, while a payload bind only refreshes its contents.
 */
package co.mirafen.morning.ui.home.recipe.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope

class RecentRecipeAdapter(
    private val coroutineScope: CoroutineScope,
    private val itemClickListener: (RecentRecipeItem) -> Unit,
    private val avatarClickedListener: (RecentRecipeItem) -> Unit = {},
    private val moreIconClickListener: (RecentRecipeItem) -> Unit = {},
    private val rightAdditionIconClickListener: (RecentRecipeItem) -> Unit = {},
    private val itemLongClickListener: (RecentRecipeItem, RecyclerView.ViewHolder) -> Unit = { _, _ -> }
) : ListAdapter<RecentRecipeItem, RecentRecipeItemViewHolder>(RecentRecipeDiffUtilItemCallback()) {

    override fun onBindViewHolder(holder: RecentRecipeItemViewHolder, position: Int) {
        val recipe = getItem(position) ?: return
        holder.bind(recipe)

        // Each full bind sets new listeners that capture this item, replacing the ones set for an
        // earlier item.
        if (holder.isClickable()) {
            holder.binding.root.setOnClickListener {
                itemClickListener.invoke(recipe)
            }
        }
        if (holder.isLongClickable()) {
            holder.binding.root.setOnLongClickListener {
                itemLongClickListener.invoke(recipe, holder)
                // Returning true consumes the long press, so no ordinary click follows it.
                true
            }
        }
    }

    override fun onBindViewHolder(holder: RecentRecipeItemViewHolder, position: Int, payloads: MutableList<Any>) {
        // With no payloads, the base class calls the two-argument overload, which does a full
        // bind.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            // Only the newest payload counts. A payload that is not an item skips the rebind, and
            // the listeners keep the item from the last full bind.
            val item = payloads.last() as? RecentRecipeItem ?: return
            holder.bind(item)
        }
    }

    // For example, ALERT has ordinal 4, which gives an alert holder with only
    // moreIconClickListener. Any value not listed here throws.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
        RecentRecipeItemType.RECIPE.ordinal -> RecentRecipeItemViewHolder.createRecipe(parent, coroutineScope, avatarClickedListener, moreIconClickListener, rightAdditionIconClickListener)
        RecentRecipeItemType.TIME.ordinal -> RecentRecipeItemViewHolder.createTime(parent)
        RecentRecipeItemType.LOADING.ordinal -> RecentRecipeItemViewHolder.createLoading(parent)
        RecentRecipeItemType.DRAG_AND_DROP_AREA.ordinal -> RecentRecipeItemViewHolder.createDragAndDropArea(parent)
        RecentRecipeItemType.ALERT.ordinal -> RecentRecipeItemViewHolder.createAlert(parent, moreIconClickListener)
        RecentRecipeItemType.NOTIFICATION.ordinal -> RecentRecipeItemViewHolder.createNotification(parent, coroutineScope, avatarClickedListener)
        RecentRecipeItemType.SPACE.ordinal -> RecentRecipeItemViewHolder.createSpace(parent)
        RecentRecipeItemType.STATISTICS.ordinal -> RecentRecipeItemViewHolder.createStatistic(parent)
        else -> throw RuntimeException("Not valid view type")
    }

    override fun onViewRecycled(holder: RecentRecipeItemViewHolder) {
        super.onViewRecycled(holder)
        holder.onRecycled()
    }

    override fun getItemViewType(position: Int): Int {
        // A null item is treated as a recipe row.
        return getItem(position)?.viewType ?: RecentRecipeItemType.RECIPE.ordinal
    }

    override fun getItemId(position: Int): Long {
        return getItem(position).id.toLong()
    }
}
