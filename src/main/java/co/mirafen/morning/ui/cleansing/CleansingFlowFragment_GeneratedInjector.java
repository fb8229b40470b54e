/*
 * Declares the method a component calls to inject fields into a CleansingFlowFragment.
 */
package co.mirafen.morning.ui.cleansing;

public interface CleansingFlowFragment_GeneratedInjector {
  void injectCleansingFlowFragment(CleansingFlowFragment cleansingFlowFragment);
}
