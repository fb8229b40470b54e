/*
 * Declares the method a component calls to inject fields into a ConnectionFragment.
 */
package co.mirafen.morning.ui.coffeemachine.pairing.connection;

public interface ConnectionFragment_GeneratedInjector {
  void injectConnectionFragment(ConnectionFragment connectionFragment);
}
