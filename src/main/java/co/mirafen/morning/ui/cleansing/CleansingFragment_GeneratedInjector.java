/*
 * Declares the method a component calls to inject fields into a CleansingFragment.
 */
package co.mirafen.morning.ui.cleansing;

public interface CleansingFragment_GeneratedInjector {
  void injectCleansingFragment(CleansingFragment cleansingFragment);
}
