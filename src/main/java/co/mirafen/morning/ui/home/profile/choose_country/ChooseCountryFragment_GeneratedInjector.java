/*
 * Declares one method that injects dependencies into a given ChooseCountryFragment.
 */
package co.mirafen.morning.ui.home.profile.choose_country;

public interface ChooseCountryFragment_GeneratedInjector {
  void injectChooseCountryFragment(ChooseCountryFragment chooseCountryFragment);
}
