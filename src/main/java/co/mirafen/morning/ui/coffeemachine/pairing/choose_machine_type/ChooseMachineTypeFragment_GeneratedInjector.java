/*
 * Declares the method a component calls to inject fields into a ChooseMachineTypeFragment.
 */
package co.mirafen.morning.ui.coffeemachine.pairing.choose_machine_type;

public interface ChooseMachineTypeFragment_GeneratedInjector {
  void injectChooseMachineTypeFragment(ChooseMachineTypeFragment chooseMachineTypeFragment);
}
