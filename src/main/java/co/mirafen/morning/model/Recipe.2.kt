package co.mirafen.morning.model

/**
 * Inclusive limit: a massOutput of 60 gives SHORT, 61 gives LONG.
 */
private const val RECIPE_MASS_OUTPUT_SHORT_MAX = 60

/**
 * Is the recipe part of a fixed set coming from the machine.
 */
val Recipe.isMachineRecipe: Boolean
    get() = ownerType == Recipe.OwnerType.MACHINE_RECIPE

/**
 * Convenience wrapper to get the recipe as a coffee one.
 */
val Recipe.recipeCoffee: RecipeCoffee?
    get() = if (type == Recipe.Type.COFFEE_RECIPE) {
        RecipeCoffee(
            id, type, ownerType, name, isFavorite, isModifiable, isNew, syncedToMachine,
            temperature, massOutput, waterOutput, pressureProfile, bloomDuration, capsule,
            roaster
        )
    } else {
        null
    }

/**
 * Convenience wrapper to get the recipe as a tea one.
 */
val Recipe.recipeTea: RecipeTea?
    get() = if (type == Recipe.Type.TEA_RECIPE) {
        // Each access builds a new RecipeTea, so setting its isFavorite leaves this Recipe
        // unchanged; fields outside the tea set, such as pressureProfile, are dropped.
        RecipeTea(
            id, type, ownerType, name, isFavorite, isModifiable, isNew, syncedToMachine,
            temperature, massOutput, waterOutput, brewTime, isRinseCycle
        )
    } else {
        null
    }

/**
 * Convenience wrapper to get the recipe as a drip bag one.
 */
val Recipe.recipeDripBag: RecipeDripBag?
    get() = if (type == Recipe.Type.DRIP_BAG_RECIPE) {
        RecipeDripBag(
            id, type, ownerType, name, isFavorite, isModifiable, isNew, syncedToMachine,
            temperature, massOutput, waterOutput, brewTime, isPreInfusion
        )
    } else {
        null
    }

/**
 * Convenience wrapper to get the recipe cup size.
 */
val Recipe.cupSize: Recipe.CupSize
    get() = if (massOutput <= RECIPE_MASS_OUTPUT_SHORT_MAX) {
        Recipe.CupSize.SHORT
    } else {
        Recipe.CupSize.LONG
    }

/**
 * Convenience wrapper to get the recipe owner name.
 */
val Recipe.ownerName: String
    get() = when {
        // A roaster name wins over a user name; with neither, the owner name is empty.
        roaster?.name != null -> roaster.name
        user?.name != null -> user.name
        else -> ""
    }
