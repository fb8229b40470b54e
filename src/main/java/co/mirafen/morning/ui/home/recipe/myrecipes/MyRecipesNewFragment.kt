package co.mirafen.morning.ui.home.recipe.myrecipes

/**
 * Must match wherever these arguments are stored and read back.
 */
private const val ARGS_KEY = "ARGS_KEY"
