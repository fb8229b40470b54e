package co.mirafen.morning.ui.util

import android.widget.EditText

/**
 * The current text of the field; the function form of [value].
 */
fun EditText.getValue(): String = value
