/*
 * Declares the one method that fills MachineSettingsFragment's injected members.
 */
package co.mirafen.morning.ui.coffeemachine.settings;

public interface MachineSettingsFragment_GeneratedInjector {
  void injectMachineSettingsFragment(MachineSettingsFragment machineSettingsFragment);
}
