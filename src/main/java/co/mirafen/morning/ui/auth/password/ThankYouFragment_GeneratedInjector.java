/*
 * Declares the method a component uses to inject dependencies into a ThankYouFragment.
 */
package co.mirafen.morning.ui.auth.password;

@SuppressWarnings("nullness:initialization.class.identifiers")
public interface ThankYouFragment_GeneratedInjector {
  void injectThankYouFragment(ThankYouFragment thankYouFragment);
}
