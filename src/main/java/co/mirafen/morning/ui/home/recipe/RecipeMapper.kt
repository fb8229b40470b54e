/*
 * Maps a domain Recipe into the recipe list item and into the CoffeeRecipe brewing model. For the
 * list item, the owner text, owner name and avatar are chosen with the roaster ahead of the user.
 * The cup size is always part of the description. ownerDescription builds the combined cup-size
 * and owner text used by the list mapping. toCoffeeRecipe copies the brewing values and rebuilds
 * the pressure stages and capsule in the CoffeeRecipe types.
 */
package co.mirafen.morning.ui.home.recipe

import android.text.SpannableStringBuilder
import co.mirafen.morning.R
import co.mirafen.morning.model.CoffeeRecipe
import co.mirafen.morning.model.Recipe
import co.mirafen.morning.model.getCupSize
import co.mirafen.morning.ui.bottom_menu.RecipeActionConfigurator
import co.mirafen.morning.ui.home.recipe.adapter.RecentRecipeItem
import co.mirafen.morning.ui.util.TextComb

fun Recipe.toAdapterItem(
  recentTime: String?,
  isNotificationIconVisible: Boolean,
  isSelectedIconVisible: Boolean,
  rightActionType: RecipeActionConfigurator.RightActionType,
  bgColor: Int? = null,
  elevation: Float = 0F,
  descriptionExtended: SpannableStringBuilder,
): RecentRecipeItem.Recipe {
    // The roaster takes precedence. A recipe whose roaster is named "A" and whose user is named
    // "B" shows "A". When neither has a name, only the cup-size text is shown.
    val recipeDescription = when {
        roaster?.name != null -> ownerDescription(roaster!!.name!!, getCupSize().nameResId)
        user?.name != null -> ownerDescription(user!!.name!!, getCupSize().nameResId)
        else -> TextComb.ResId(resId = getCupSize().nameResId)
    }
    // This falls back to an empty string when neither the roaster nor the user has a name.
    val username = roaster?.name ?: user?.name ?: ""
    // The logo is chosen by whether the object is present, not by its name. A roaster with a null
    // name still supplies the logo, so the avatar can come from the roaster while the owner name
    // comes from the user.
    val logoUrl = when {
        roaster != null -> roaster!!.logoUrl
        user != null -> user!!.logoUrl
        else -> null
    }
    // Only assignment to machine memory gives the blue icon. Both other branches yield NONE, so
    // syncedToMachine does not change the result.
    val machineIconMode = when {
        assignedToMachineMemory -> RecentRecipeItem.MachineIconState.BLUE_ICON
        !assignedToMachineMemory && syncedToMachine != null -> RecentRecipeItem.MachineIconState.NONE
        else -> RecentRecipeItem.MachineIconState.NONE
    }


    // createdDate fills localId, and the elevation argument becomes translationZ.
    return RecentRecipeItem.Recipe(
        id = id,
        localId = createdDate,
        time = recentTime,
        avatarUrl = logoUrl,
        isNotificationIconVisible = isNotificationIconVisible,
        isSelectedIconVisible = isSelectedIconVisible,
        name = name,
        ownerName = username,
        description = recipeDescription,
        descriptionExtended = descriptionExtended,
        isFavouriteIconVisible = isFavorite,
        machineIconState = machineIconMode,
        rightActionType = rightActionType,
        bgColor = bgColor,
        translationZ = elevation,
        forSale = forSale,
        productStore = productStore,
    )
}

/**
 * The placeholder resource receives two nested args: the cup-size resource first and the literal
 * owner name second.
 */
private fun ownerDescription(
    name: String,
    cupSizeId: Int,
): TextComb = TextComb.ResId(
    resId = R.string.recipe_description_placeholder_android,
    args = listOf(
        TextComb.ResId(cupSizeId),
        TextComb.Str(name)
    )
)

/**
 * A missing pressure profile becomes an empty stage list rather than null. A missing capsule stays
 * null.
 */
fun Recipe.toCoffeeRecipe() = CoffeeRecipe(
  id = id,
  name = name,
  massOutput = massOutput,
  temperature = temperature,
  waterOutput = waterOutput,
  bloomDuration = bloomDuration,
  pressureProfile = CoffeeRecipe.PressureProfile(
    stageDtos = pressureProfile?.stageDtos?.map { step ->
      CoffeeRecipe.PressureProfile.Stage(pressure = step.pressure, output = step.output)
    } ?: emptyList()
  ),
  capsule = capsule?.let { capsuleDto ->
    CoffeeRecipe.Capsule(
      id = capsuleDto.id,
      name = capsuleDto.name,
      producer = capsuleDto.producer,
      logoUrl = capsuleDto.logoUrl
    )
  }
)
