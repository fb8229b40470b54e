/*
 * Declares the method a component uses to inject dependencies into a MainActivity.
 */
package co.mirafen.morning.ui;

@SuppressWarnings("nullness:initialization.class.identifiers")
public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
