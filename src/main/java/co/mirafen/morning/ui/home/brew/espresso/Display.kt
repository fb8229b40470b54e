package co.mirafen.morning.ui.home.brew.espresso

/**
 * Stage of the coffee flow that is displayed.
 */
sealed class Display {
  /**
   * Display is sealed, so a `when` over it must cover all three stages.
   */
  object Bloom : Display()

  object Water : Display()

  object Coffee : Display()
}
