/*
 * Turns the recent-recipe list's items into RecyclerView rows: one ViewHolder subclass per
 * RecentRecipeItem subtype, each inflated by a companion factory. An adapter builds the holders,
 * calls bind with the matching item, and calls onRecycled when a row is released. The type,
 * clickable and long-clickable answers tell the adapter how to treat each row. Recipe and
 * Notification draw an initials avatar in a coroutine on the given scope and keep its Job so
 * onRecycled can cancel it.
 */
package co.mirafen.morning.ui.home.recipe.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import co.mirafen.morning.R
import co.mirafen.morning.databinding.ItemNetworkStateBinding
import co.mirafen.morning.databinding.ItemRecentRecipeAlertBinding
import co.mirafen.morning.databinding.ItemRecentRecipeBinding
import co.mirafen.morning.databinding.ItemRecentRecipeDragAndDropAreaBinding
import co.mirafen.morning.databinding.ItemRecentRecipeNotificationBinding
import co.mirafen.morning.databinding.ItemRecentRecipeSpaceBinding
import co.mirafen.morning.databinding.ItemRecentRecipeTextBinding
import co.mirafen.morning.databinding.ItemStatisticsBinding
import co.mirafen.morning.model.Notification.NotificationType
import co.mirafen.morning.ui.bottom_menu.RecipeActionConfigurator
import co.mirafen.morning.ui.util.createAvatarBitmapByName
import co.mirafen.morning.ui.util.getInitialsFromName
import com.bumptech.glide.Glide
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds the binding as the base ViewBinding, so each subclass casts it back to its own generated
 * binding type before use.
 */
sealed class RecentRecipeItemViewHolder(
    val binding: ViewBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Each bind starts with require on the item subtype, so a mismatched item throws
     * IllegalArgumentException before any view is touched.
     */
    abstract fun bind(item: RecentRecipeItem)
    /**
     * Each subclass returns the ordinal of its RecentRecipeItemType constant, so reordering that
     * enum changes every returned value.
     */
    abstract fun getViewType(): Int
    /**
     * Only Recipe and Notification answer true here.
     */
    abstract fun isClickable(): Boolean
    abstract fun isLongClickable(): Boolean

    /**
     * Empty by default; only the holders that launch avatar jobs override it.
     */
    open fun onRecycled() {

    }

    /**
     * Row for a recipe, with an avatar, an optional right-hand action icon and a more button, each
     * routed to its own listener.
     */
    class Recipe(
        binding: ItemRecentRecipeBinding,
        private val coroutineScope: CoroutineScope,
        private val avatarClickedListener: (item: RecentRecipeItem.Recipe) -> Unit,
        private val moreIconClickedListener: (item: RecentRecipeItem) -> Unit,
        private val rightAdditionIconClickedListener: (item: RecentRecipeItem) -> Unit
    ) : RecentRecipeItemViewHolder(binding) {

        /**
         * Set by the most recent initials load; onRecycled cancels it so a late bitmap is not
         * drawn into a row that now shows another item.
         */
        private var loadAvatarByNameJob: Job? = null

        override fun bind(item: RecentRecipeItem) {

            // A holder built by createRecipe always has an ItemRecentRecipeBinding, so the safe
            // cast below only returns early if the binding type differs.
            require(item is RecentRecipeItem.Recipe)

            val binding = binding as? ItemRecentRecipeBinding
            binding ?: return

            binding.time.text = item.time
            // Time is optional: a null time hides the label instead of leaving an empty gap.
            binding.time.isVisible = item.time != null

            // Glide's into returns a non-null target, so the elvis fallback runs only when
            // avatarUrl is null, and then the avatar is drawn from the owner's initials.
            item.avatarUrl?.let { url ->
                Glide
                    .with(binding.avatar)
                    .load(url)
                    .circleCrop()
                    .into(binding.avatar)
            } ?: loadAvatarByName(item.ownerName)

            binding.avatar.setOnClickListener {
                avatarClickedListener(item)
            }

            binding.notificationDot.isVisible = item.isNotificationIconVisible

            binding.selectedIcon.isVisible = item.isSelectedIconVisible

            binding.name.text = item.name
            binding.description.text = item.descriptionExtended

            binding.favouriteIcon.isVisible = item.isFavouriteIconVisible

            // setImageResource runs even for NONE, using that state's resId while the view stays
            // hidden.
            binding.machineIcon.isVisible = item.machineIconState != RecentRecipeItem.MachineIconState.NONE
            binding.machineIcon.setImageResource(item.machineIconState.resId)

            // The icon and its click listener are set only for a real action; for NOTHING the view
            // is just hidden.
            binding.rightAdditionIcon.isVisible = item.rightActionType != RecipeActionConfigurator.RightActionType.NOTHING
            if (item.rightActionType != RecipeActionConfigurator.RightActionType.NOTHING) {
                binding.rightAdditionIcon.setImageResource(item.rightActionType.resId)
                binding.rightAdditionIcon.setOnClickListener {
                    rightAdditionIconClickedListener(item)
                }
            }

            binding.more.setOnClickListener {
                moreIconClickedListener(item)
            }

            // bgColor is a color resource id resolved against the row's context; null clears the
            // background so a recycled row does not keep an earlier item's color.
            item.bgColor?.let {
                @ColorInt val bgColorInt = ContextCompat.getColor(binding.root.context, it)
                binding.root.setBackgroundColor(bgColorInt)
            } ?: run { binding.root.background = null }

            // Elevation comes from the item, so the adapter can lift a row, for example while it
            // is being dragged, by changing the item.
            binding.root.translationZ = item.translationZ
        }

        /**
         * If getInitialsFromName gives null, it returns without touching the avatar view.
         * Otherwise the bitmap is made on Dispatchers.IO and handed to Glide once the coroutine
         * resumes in the scope's own context.
         */
        private fun loadAvatarByName(name: String?) {
            val avatarName = getInitialsFromName(name) ?: return
            val binding = binding as? ItemRecentRecipeBinding
            binding ?: return

            // Overwrites any earlier Job reference without cancelling it; only onRecycled cancels.
            loadAvatarByNameJob = coroutineScope.launch {
                val bitmapAvatar = withContext(Dispatchers.IO) {
                    val context = binding.root.context
                    createAvatarBitmapByName(context, avatarName)
                }
                Glide
                    .with(binding.avatar)
                    .load(bitmapAvatar)
                    .circleCrop()
                    .into(binding.avatar)
            }
        }

        /**
         * Clears the reference after cancelling, so a second call does nothing.
         */
        override fun onRecycled() {
            loadAvatarByNameJob?.cancel()
            loadAvatarByNameJob = null
        }

        override fun getViewType() = RecentRecipeItemType.RECIPE.ordinal
        override fun isClickable() = true
        override fun isLongClickable() = true
    }

    class Time(
        binding: ItemRecentRecipeTextBinding
    ) : RecentRecipeItemViewHolder(binding) {
        /**
         * Binds a RecentRecipeItem.Text, not a Time item; the text is built into a CharSequence
         * with the row's context.
         */
        override fun bind(item: RecentRecipeItem) {
            require(item is RecentRecipeItem.Text)

            val binding = binding as? ItemRecentRecipeTextBinding
            binding ?: return

            // Marks the root view with the tag "TIME" on every bind.
            binding.root.tag = "TIME"
            binding.time.text = item.text.buildCharSequence(binding.root.context)

            // Same rule as Recipe: a color resource id sets the background, and null clears it.
            if (item.bgColor != null) {
                @ColorInt val bgColorInt = ContextCompat.getColor(binding.root.context, item.bgColor)
                binding.root.setBackgroundColor(bgColorInt)
            } else {
                binding.root.background = null
            }
        }

        override fun getViewType() = RecentRecipeItemType.TIME.ordinal
        override fun isClickable() = false
        override fun isLongClickable() = false
    }

    class Loading(
        binding: ItemNetworkStateBinding
    ) : RecentRecipeItemViewHolder(binding) {
        /**
         * Shows a fixed network-state layout, so the item is ignored and no require check is made.
         */
        override fun bind(item: RecentRecipeItem) { /* nop */ }
        override fun getViewType() = RecentRecipeItemType.LOADING.ordinal
        override fun isClickable() = false
        override fun isLongClickable() = false
    }

    class DragAndDropArea(
        binding: ItemRecentRecipeDragAndDropAreaBinding
    ) : RecentRecipeItemViewHolder(binding) {
        override fun bind(item: RecentRecipeItem) {
            require(item is RecentRecipeItem.DragAndDropArea)

            // Uses a hard cast, unlike Recipe and Time, so a wrong binding type throws
            // ClassCastException instead of returning silently.
            val binding = binding as ItemRecentRecipeDragAndDropAreaBinding
            binding.leftText.text = item.leftText.buildCharSequence(binding.root.context)
            binding.rightText.text = item.rightText.buildCharSequence(binding.root.context)
        }

        override fun getViewType() = RecentRecipeItemType.DRAG_AND_DROP_AREA.ordinal
        override fun isClickable() = false
        override fun isLongClickable() = false
    }

    class Alert(
        binding: ItemRecentRecipeAlertBinding,
        private val moreIconClickedListener: (item: RecentRecipeItem) -> Unit
    ) : RecentRecipeItemViewHolder(binding) {
        override fun bind(item: RecentRecipeItem) {
            require(item is RecentRecipeItem.Alert)

            // Same hard cast rule as DragAndDropArea: a binding of another type throws
            // ClassCastException.
            val binding = binding as ItemRecentRecipeAlertBinding
            binding.textView.text = item.text.buildCharSequence(binding.root.context)

            // The dismiss text reports through the listener named moreIconClickedListener, passing
            // the Alert item.
            binding.tvDismiss.setOnClickListener {
                moreIconClickedListener(item)
            }
        }

        override fun getViewType() = RecentRecipeItemType.ALERT.ordinal
        override fun isClickable() = false
        override fun isLongClickable() = false
    }

    class Space(
        binding: ItemRecentRecipeSpaceBinding
    ) : RecentRecipeItemViewHolder(binding) {
        override fun bind(item: RecentRecipeItem) {
            require(item is RecentRecipeItem.Space)

            // Hard cast like the other simple rows; a wrong binding type throws
            // ClassCastException.
            val binding = binding as ItemRecentRecipeSpaceBinding
            val layoutParams = binding.root.layoutParams
            // The layout params are non-null because the factory inflates with the parent.
            // Reassigning them after setting heightPx makes the view request a new layout, so a
            // recycled spacer takes the new height.
            layoutParams.height = item.heightPx
            binding.root.layoutParams = layoutParams
        }

        override fun getViewType() = RecentRecipeItemType.SPACE.ordinal
        override fun isClickable() = false
        override fun isLongClickable() = false
    }

    class Statistics(
        binding: ItemStatisticsBinding
    ) : RecentRecipeItemViewHolder(binding) {
        override fun bind(item: RecentRecipeItem) {
            require(item is RecentRecipeItem.Statistics)

            val binding = binding as ItemStatisticsBinding
            // Each count is shown with toString, so there is no locale grouping or formatting.
            binding.dailyValue.text = item.daily.toString()
            binding.weeklyValue.text = item.weekly.toString()
            binding.monthlyValue.text = item.monthly.toString()
        }

        override fun getViewType() = RecentRecipeItemType.STATISTICS.ordinal
        override fun isClickable() = false
        override fun isLongClickable() = false
    }

    /**
     * Row for a notification whose leading image is a URL avatar, an initials avatar, a firmware
     * icon or only a gray oval. Which one is shown also decides which view gets the click
     * listener.
     */
    class Notification(
        binding: ItemRecentRecipeNotificationBinding,
        private val coroutineScope: CoroutineScope,
        private val avatarClickedListener: (item: RecentRecipeItem.Notification) -> Unit
    ) : RecentRecipeItemViewHolder(binding) {

        private var loadAvatarByNameJob: Job? = null
        override fun bind(item: RecentRecipeItem) {

            require(item is RecentRecipeItem.Notification)
            val binding = binding as? ItemRecentRecipeNotificationBinding
            binding ?: return
            // A URL always wins: it shows the gray oval and avatar and hides the firmware icon,
            // whatever the notification type.
            item.avatarUrl?.let { url ->
                binding.firmware.isVisible = false
                binding.grayOval.isVisible = true
                binding.avatar.isVisible = true
                Glide
                    .with(binding.avatar)
                    .load(url)
                    .circleCrop()
                    .into(binding.avatar)
            } ?: kotlin.run {
                // With no URL the type decides the views: RECIPE loads initials into the avatar,
                // FIRMWARE shows only the firmware icon, and UNKNOWN is covered by its own comment
                // below.
                when (item.notificationType) {
                    NotificationType.RECIPE -> {
                        loadAvatarByName(item.ownerName)
                        binding.grayOval.isVisible = true
                        binding.avatar.isVisible = true
                        binding.firmware.isVisible = false
                    }
                    NotificationType.FIRMWARE -> {
                        binding.firmware.isVisible = true
                        binding.grayOval.isVisible = false
                        binding.avatar.isVisible = false
                    }
                    NotificationType.UNKNOWN -> {
                        // UNKNOWN without a URL shows only the gray oval. Time, read styling and
                        // description are still updated below.
                        binding.firmware.isVisible = false
                        binding.grayOval.isVisible = true
                        binding.avatar.isVisible = false
                    }
                }
            }

            // Reads the visibility set just above, so the steps must stay in this order. For
            // example, FIRMWARE with no URL hides the avatar, so the listener goes on the firmware
            // view.
            if (binding.avatar.isGone) {
                binding.firmware.setOnClickListener {
                    avatarClickedListener(item)
                }
            } else {
                binding.avatar.setOnClickListener {
                    avatarClickedListener(item)
                }
            }

            binding.time.text = item.time
            binding.notificationSelected.isVisible = item.isSelectedIconVisible
            // Both branches set the color and both typefaces, so a recycled row never keeps read
            // or unread styling from an earlier item. Read rows get gray light text and unread
            // rows get azure medium text.
            if (item.isRead) {
                binding.time.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color._Gray
                    )
                )
                binding.time.typeface = ResourcesCompat.getFont(
                    binding.root.context,
                    R.font.gt_protext_light
                )
                binding.name.typeface = ResourcesCompat.getFont(
                    binding.root.context,
                    R.font.gt_protext_light
                )
            } else {
                binding.time.typeface = ResourcesCompat.getFont(
                    binding.root.context,
                    R.font.gt_protext_medium
                )
                binding.name.typeface = ResourcesCompat.getFont(
                    binding.root.context,
                    R.font.gt_protext_medium
                )
                binding.time.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.azure
                    )
                )
            }
            // The name view shows the item's description, not an owner or recipe name.
            binding.name.text = item.description
        }

        private fun loadAvatarByName(name: String?) {
            val avatarName = getInitialsFromName(name) ?: return
            val binding = binding as? ItemRecentRecipeNotificationBinding
            binding ?: return

            // Same pattern as Recipe: the bitmap is made on IO, the coroutine resumes in the
            // scope's context, and the Job is kept for onRecycled.
            loadAvatarByNameJob = coroutineScope.launch {
                val bitmapAvatar = withContext(Dispatchers.IO) {
                    val context = binding.root.context
                    createAvatarBitmapByName(context, avatarName)
                }
                Glide
                    .with(binding.avatar)
                    .load(bitmapAvatar)
                    .circleCrop()
                    .into(binding.avatar)
            }
        }

        /**
         * Same as Recipe: it cancels any pending initials load and clears the reference.
         */
        override fun onRecycled() {
            loadAvatarByNameJob?.cancel()
            loadAvatarByNameJob = null
        }

        override fun getViewType() = RecentRecipeItemType.NOTIFICATION.ordinal
        override fun isClickable() = true
        override fun isLongClickable() = false
    }

    companion object {

        /**
         * Each factory inflates with attachToParent false, because RecyclerView attaches item
         * views itself. Listeners and the scope are passed to the holder's constructor, so they
         * stay fixed for the holder's lifetime.
         */
        fun createRecipe(
            parent: ViewGroup,
            coroutineScope: CoroutineScope,
            avatarClickedListener: (item: RecentRecipeItem.Recipe) -> Unit,
            moreIconClickedListener: (item: RecentRecipeItem) -> Unit,
            rightAdditionIconClickedListener: (item: RecentRecipeItem) -> Unit
        ): Recipe {
            val inflater = LayoutInflater.from(parent.context)
            // Inflating against the parent gives the root view layout params from that parent,
            // which Space later relies on.
            val binding = ItemRecentRecipeBinding.inflate(inflater, parent, false)
            return Recipe(
                binding,
                coroutineScope,
                avatarClickedListener,
                moreIconClickedListener,
                rightAdditionIconClickedListener
            )
        }

        fun createTime(parent: ViewGroup): Time {
            val inflater = LayoutInflater.from(parent.context)
            val binding = ItemRecentRecipeTextBinding.inflate(inflater, parent, false)
            return Time(binding)
        }

        fun createLoading(parent: ViewGroup): Loading {
            val inflater = LayoutInflater.from(parent.context)
            val binding = ItemNetworkStateBinding.inflate(inflater, parent, false)
            return Loading(binding)
        }

        fun createDragAndDropArea(parent: ViewGroup): DragAndDropArea {
            val inflater = LayoutInflater.from(parent.context)
            val binding = ItemRecentRecipeDragAndDropAreaBinding.inflate(inflater, parent, false)
            return DragAndDropArea(binding)
        }

        fun createAlert(
            parent: ViewGroup,
            moreIconClickedListener: (item: RecentRecipeItem) -> Unit
        ): Alert {
            val inflater = LayoutInflater.from(parent.context)
            val binding = ItemRecentRecipeAlertBinding.inflate(inflater, parent, false)
            return Alert(binding, moreIconClickedListener)
        }

        fun createSpace(parent: ViewGroup): Space {
            val inflater = LayoutInflater.from(parent.context)
            val binding = ItemRecentRecipeSpaceBinding.inflate(inflater, parent, false)
            return Space(binding)
        }

        fun createStatistic(parent: ViewGroup): Statistics {
            val inflater = LayoutInflater.from(parent.context)
            val binding = ItemStatisticsBinding.inflate(inflater, parent, false)
            return Statistics(binding)
        }

        fun createNotification(
            parent: ViewGroup,
            coroutineScope: CoroutineScope,
            avatarClickedListener: (item: RecentRecipeItem.Notification) -> Unit
        ): Notification {
            val inflater = LayoutInflater.from(parent.context)
            val binding = ItemRecentRecipeNotificationBinding.inflate(inflater, parent, false)
            return Notification(binding, coroutineScope, avatarClickedListener)
        }
    }
}
