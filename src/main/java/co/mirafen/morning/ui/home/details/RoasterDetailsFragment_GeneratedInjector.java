/*
 * Declares one method through which a RoasterDetailsFragment instance receives its injected
 * dependencies.
 */
package co.mirafen.morning.ui.home.details;

public interface RoasterDetailsFragment_GeneratedInjector {
  void injectRoasterDetailsFragment(RoasterDetailsFragment roasterDetailsFragment);
}
