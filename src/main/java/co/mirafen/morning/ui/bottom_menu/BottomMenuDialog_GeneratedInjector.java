/*
 * Declares the method a component calls to inject fields into a BottomMenuDialog.
 */
package co.mirafen.morning.ui.bottom_menu;

public interface BottomMenuDialog_GeneratedInjector {
  void injectBottomMenuDialog(BottomMenuDialog bottomMenuDialog);
}
