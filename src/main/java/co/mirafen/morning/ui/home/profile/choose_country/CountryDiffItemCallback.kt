/*
 * Lets DiffUtil keep a country row in place while its id holds, and rebind it only when Country's
 * equals reports a change. The callback keeps no state, so one instance can be shared.
 */
package co.mirafen.morning.ui.home.profile.choose_country

import androidx.recyclerview.widget.DiffUtil
import co.mirafen.morning.model.Country

/**
 * Rows are the same entry when their ids match, and unchanged when all their values are equal.
 */
class CountryDiffItemCallback : DiffUtil.ItemCallback<Country>() {
    override fun areItemsTheSame(oldItem: Country, newItem: Country): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: Country, newItem: Country): Boolean =
        oldItem == newItem
}
