/*
 * Machine variants; declaration order sets each constant's ordinal.
 */
package co.mirafen.morning.model

enum class MachineSubtype {
    STANDARD, LITE, MINI, DREAM
}
