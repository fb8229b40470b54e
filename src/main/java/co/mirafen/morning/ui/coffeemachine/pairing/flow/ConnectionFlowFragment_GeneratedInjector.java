/*
 * Declares the one method that fills ConnectionFlowFragment's injected members.
 */
package co.mirafen.morning.ui.coffeemachine.pairing.flow;

public interface ConnectionFlowFragment_GeneratedInjector {
  void injectConnectionFlowFragment(ConnectionFlowFragment connectionFlowFragment);
}
