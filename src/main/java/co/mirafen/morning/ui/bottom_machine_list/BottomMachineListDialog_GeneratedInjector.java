/*
 * Declares the method a component calls to inject fields into a BottomMachineListDialog.
 */
package co.mirafen.morning.ui.bottom_machine_list;

public interface BottomMachineListDialog_GeneratedInjector {
  void injectBottomMachineListDialog(BottomMachineListDialog bottomMachineListDialog);
}
