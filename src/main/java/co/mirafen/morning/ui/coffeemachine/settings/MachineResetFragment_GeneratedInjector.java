/*
 * Declares the one method that fills MachineResetFragment's injected members.
 */
package co.mirafen.morning.ui.coffeemachine.settings;

public interface MachineResetFragment_GeneratedInjector {
  void injectMachineResetFragment(MachineResetFragment machineResetFragment);
}
