/*
 * Declares the method a component uses to inject dependencies into a LauncherActivity.
 */
package co.mirafen.morning.ui;

@SuppressWarnings("nullness:initialization.class.identifiers")
public interface LauncherActivity_GeneratedInjector {
  void injectLauncherActivity(LauncherActivity launcherActivity);
}
