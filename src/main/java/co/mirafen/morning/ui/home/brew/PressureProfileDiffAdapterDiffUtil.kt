/*
 * Compares pressure profiles for a list diff. DiffUtil checks contents only for items it has
 * matched as the same. Because areItemsTheSame always returns false, every update is treated as
 * removals plus insertions, and the equality check below is not consulted.
 */
package co.mirafen.morning.ui.home.brew

import androidx.recyclerview.widget.DiffUtil
import co.mirafen.morning.model.PressureProfile

object PressureProfileDiffAdapterDiffUtil : DiffUtil.ItemCallback<PressureProfile>() {
    override fun areItemsTheSame(oldItem: PressureProfile, newItem: PressureProfile): Boolean {
        // Items are never treated as the same entry
        return false
    }

    override fun areContentsTheSame(oldItem: PressureProfile, newItem: PressureProfile): Boolean =
        oldItem == newItem
}
