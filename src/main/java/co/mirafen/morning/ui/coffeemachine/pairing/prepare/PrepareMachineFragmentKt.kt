/*
 * Argument keys under which the preparation fragment reads its step position and machine subtype.
 */
@file:JvmName("PrepareMachineFragmentKt")

package co.mirafen.morning.ui.coffeemachine.pairing.prepare

const val ARGS_POSITION = "args.position"
const val ARGS_SUBTYPE = "subtype"
