/*
 * Derives convenience flags and an identifier from a CoffeeMachine. Feature switches read through
 * the nullable configurations chain and fall back to false if any link is null; the other
 * properties read active, online, subType, mac and uuid directly.
 */
@file:JvmName("CoffeeMachineKt")

package co.mirafen.morning.model

val CoffeeMachine.isWaterInfoEnabled: Boolean
    get() = configurations?.features?.waterInfo?.enabled ?: false

val CoffeeMachine.isUserDataResetEnabled: Boolean
    get()= configurations?.features?.userDataReset?.enabled ?: false

val CoffeeMachine.isMaintenanceAsWebviewEnabled: Boolean
    get() = configurations?.features?.maintenanceAsWebview?.enabled ?: false

val CoffeeMachine.isWaterBypassEnabled: Boolean
    get() = configurations?.features?.brewingRecipesWithWaterBypass?.enabled ?: false

val CoffeeMachine.isConnected: Boolean
    get() = this.active

val CoffeeMachine.isOnline: Boolean
    get() = this.online

val CoffeeMachine.isDream: Boolean
    get() = this.subType == MachineSubtype.DREAM

val CoffeeMachine.isMini: Boolean
    get() = this.subType == MachineSubtype.MINI

/**
 * Returns mac when it is non-empty, otherwise uuid when it is non-empty, otherwise an empty
 * string, so a blank mac never hides a usable uuid.
 */
val CoffeeMachine.deviceUUID: String
    get() = when {
        !this.mac.isNullOrEmpty() -> this.mac
        !this.uuid.isNullOrEmpty() -> this.uuid
        else -> ""
    }

val CoffeeMachine.isMacAddressEmpty: Boolean
    get() = this.mac.isNullOrEmpty()
