/*
 * Declares the one method that fills PrepareMachineFragment's injected members.
 */
package co.mirafen.morning.ui.coffeemachine.pairing.prepare;

public interface PrepareMachineFragment_GeneratedInjector {
  void injectPrepareMachineFragment(PrepareMachineFragment prepareMachineFragment);
}
