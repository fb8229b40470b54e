package co.mirafen.morning.ui.base
