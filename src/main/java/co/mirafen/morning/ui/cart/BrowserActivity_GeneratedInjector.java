/*
 * Declares the method a component calls to inject fields into a BrowserActivity.
 */
package co.mirafen.morning.ui.cart;

public interface BrowserActivity_GeneratedInjector {
  void injectBrowserActivity(BrowserActivity browserActivity);
}
