/*
 * Declares the one method that fills GetConnectionFragment's injected members.
 */
package co.mirafen.morning.ui.coffeemachine.pairing.get_connection;

public interface GetConnectionFragment_GeneratedInjector {
  void injectGetConnectionFragment(GetConnectionFragment getConnectionFragment);
}
