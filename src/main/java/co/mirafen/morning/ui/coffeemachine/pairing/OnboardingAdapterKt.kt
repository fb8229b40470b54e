package co.mirafen.morning.ui.coffeemachine.pairing
