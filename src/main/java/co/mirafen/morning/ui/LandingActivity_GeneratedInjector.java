/*
 * Declares the method a component uses to inject dependencies into a LandingActivity.
 */
package co.mirafen.morning.ui;

@SuppressWarnings("nullness:initialization.class.identifiers")
public interface LandingActivity_GeneratedInjector {
  void injectLandingActivity(LandingActivity landingActivity);
}
