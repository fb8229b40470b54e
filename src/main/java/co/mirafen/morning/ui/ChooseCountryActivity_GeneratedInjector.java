/*
 * Declares the method a component uses to inject dependencies into a ChooseCountryActivity;
 * Hilt_ChooseCountryActivity.inject calls it.
 */
package co.mirafen.morning.ui;

@SuppressWarnings("nullness:initialization.class.identifiers")
public interface ChooseCountryActivity_GeneratedInjector {
  void injectChooseCountryActivity(ChooseCountryActivity chooseCountryActivity);
}
