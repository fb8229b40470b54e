/*
 * Row kinds for the machine list, whose ordinals are used as view type ints.
 */
package co.mirafen.morning.ui.bottom_machine_list

enum class BottomMachineItemViewType {
    MACHINE,
    TITLE
}
