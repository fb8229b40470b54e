package co.mirafen.morning.ui.home.recipe.adapter

import androidx.recyclerview.widget.ItemTouchHelper

/**
 * Dragging is allowed up, down, left and right, combined as bit flags.
 */
private const val DRAG_FLAGS = ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
