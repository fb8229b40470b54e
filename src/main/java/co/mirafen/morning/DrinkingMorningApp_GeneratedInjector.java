/*
 * The singleton component implements this, and Hilt_DrinkingMorningApp calls it from onCreate.
 */
package co.mirafen.morning;

/**
 * The component implements this method to fill DrinkingMorningApp's injected fields.
 */
public interface DrinkingMorningApp_GeneratedInjector {
  void injectDrinkingMorningApp(DrinkingMorningApp drinkingMorningApp);
}
