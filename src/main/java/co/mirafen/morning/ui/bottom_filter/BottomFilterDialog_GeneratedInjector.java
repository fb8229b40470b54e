/*
 * Declares the single method a Dagger component implements to inject a BottomFilterDialog.
 */
package co.mirafen.morning.ui.bottom_filter;

public interface BottomFilterDialog_GeneratedInjector {
  void injectBottomFilterDialog(BottomFilterDialog bottomFilterDialog);
}
