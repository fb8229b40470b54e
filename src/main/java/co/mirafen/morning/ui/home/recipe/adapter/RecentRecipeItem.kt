/*
 * Defines the closed set of row models for a recent-recipe list. Each row carries an id and a view
 * type, which is the ordinal of a RecentRecipeItemType constant fixed in that subclass's body. A
 * consumer can branch on viewType or on the subclass and get the same split, and reordering the
 * RecentRecipeItemType constants shifts every value together.
 */
package co.mirafen.morning.ui.home.recipe.adapter

import android.text.SpannableStringBuilder

import co.mirafen.morning.R
import co.mirafen.morning.model.RecipeCoffee
import co.mirafen.morning.ui.bottom_menu.RecipeActionConfigurator
import co.mirafen.morning.ui.util.TextComb

/**
 * Sealed, so a when expression over the subclasses can cover all eight kinds without an else
 * branch.
 */
sealed class RecentRecipeItem {
    abstract val id: Int
    abstract val viewType: Int

    data class Recipe(
        override val id: Int,
        val localId: String,
        val time: String?,
        val avatarUrl: String?,
        val isNotificationIconVisible: Boolean,
        val isSelectedIconVisible: Boolean,
        val name: String,
        val ownerName: String,
        val description: TextComb,
        val descriptionExtended: SpannableStringBuilder,
        val isFavouriteIconVisible: Boolean,
        val machineIconState: MachineIconState,
        val rightActionType: RecipeActionConfigurator.RightActionType,
        val bgColor: Int?,
        val translationZ: Float,
        val forSale: Boolean,
        val productStore: RecipeCoffee.ProductStore?
    ) : RecentRecipeItem() {

        /**
         * Declared in the body rather than the constructor, so viewType is left out of the
         * generated equals, hashCode, toString and copy.
         */
        override val viewType: Int = RecentRecipeItemType.RECIPE.ordinal
    }

    /**
     * NONE uses 0, which Android never assigns as a resource id, so it carries no drawable.
     */
    enum class MachineIconState(val resId: Int) {
        BLUE_ICON(R.drawable.ic_recipe_machine),
        GRAY_ICON(R.drawable.ic_recipe_machine_gray),
        NONE(0)
    }

    data class Text(
        override val id: Int,
        val text: TextComb,
        val bgColor: Int?
    ) : RecentRecipeItem() {

        /**
         * Text rows take the TIME ordinal, so they share a view type with any row keyed to TIME.
         */
        override val viewType: Int = RecentRecipeItemType.TIME.ordinal
    }

    data class Loading(
        override val id: Int
    ) : RecentRecipeItem() {

        override val viewType: Int = RecentRecipeItemType.LOADING.ordinal
    }

    data class DragAndDropArea(
        override val id: Int,
        val leftText: TextComb,
        val rightText: TextComb
    ) : RecentRecipeItem() {

        override val viewType: Int = RecentRecipeItemType.DRAG_AND_DROP_AREA.ordinal
    }

    data class Alert(
        override val id: Int,
        val text: TextComb
    ) : RecentRecipeItem() {

        override val viewType: Int = RecentRecipeItemType.ALERT.ordinal
    }

    data class Notification(
        override val id: Int,
        val time: String,
        val ownerName: String,
        val avatarUrl: String?,
        val isSelectedIconVisible: Boolean,
        val description: String,
        val isRead: Boolean,
        val notificationType: co.mirafen.morning.model.Notification.NotificationType
    ) : RecentRecipeItem() {

        override val viewType: Int = RecentRecipeItemType.NOTIFICATION.ordinal
    }

    data class Space(
        override val id: Int,
        val heightPx: Int
    ) : RecentRecipeItem() {

        override val viewType: Int = RecentRecipeItemType.SPACE.ordinal
    }

    /**
     * The daily, weekly and monthly counts are nullable, so each can be absent on its own.
     */
    data class Statistics(
        override val id: Int,
        val daily: Int?,
        val weekly: Int?,
        val monthly: Int?
    ) : RecentRecipeItem() {

        override val viewType: Int = RecentRecipeItemType.STATISTICS.ordinal
    }
}
