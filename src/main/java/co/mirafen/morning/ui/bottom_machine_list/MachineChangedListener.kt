/*
 * A single callback with no arguments, onMachineChanged, for implementers to receive notice that a
 * machine changed.
 */
package co.mirafen.morning.ui.bottom_machine_list

interface MachineChangedListener {
    fun onMachineChanged()
}
