/*
 * Declares the single method a Dagger component implements to inject a BaseActivity.
 */
package co.mirafen.morning.ui.base;

public interface BaseActivity_GeneratedInjector {
  void injectBaseActivity(BaseActivity baseActivity);
}
