/*
 * Declares one method through which a BrewEspressoProgressFragment instance receives its injected
 * dependencies.
 */
package co.mirafen.morning.ui.home.brew.espresso;

public interface BrewEspressoProgressFragment_GeneratedInjector {
  void injectBrewEspressoProgressFragment(BrewEspressoProgressFragment brewEspressoProgressFragment);
}
