/*
 * Shows a filterable list of countries as single-choice radio rows. submitList narrows the list by
 * localised name and may set the checked country. onBindViewHolder binds each row and checks it
 * when its name equals checkedCountryName. Tapping a row reports the country to the listener,
 * stores its name as the new checked value and rebinds every row.
 */
package co.mirafen.morning.ui.home.profile.choose_country

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import co.mirafen.morning.databinding.ItemCountryBinding
import co.mirafen.morning.model.Country
import co.mirafen.morning.util.localise

class SingleCountryAdapter(
    private val context: Context,
    private val itemClickListener: (Country) -> Unit,
    private var checkedCountryName: String? = null,
) : ListAdapter<Country, SingleCountryAdapter.CountryItemViewHolder>(CountryDiffItemCallback()) {

    override fun onBindViewHolder(holder: CountryItemViewHolder, position: Int) {
        val item = getItem(position) ?: return

        holder.bind(item, position)
        // The listener receives the tapped item before the checked name changes.
        holder.binding.root.setOnClickListener {
            itemClickListener(item)
            checkedCountryName = item.name
            // A full rebind is needed because the previously checked row must refresh to uncheck,
            // and the list itself has not changed.
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryItemViewHolder =
        CountryItemViewHolder(
            ItemCountryBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    fun submitList(data: List<Country>, selectedCountry: Country?, filter: String) {
        // A null selectedCountry keeps the current checked name rather than clearing it.
        selectedCountry?.let {
            checkedCountryName = it.name
        }

        super.submitList(data
            .run {
                // This is a case-insensitive substring match on the shown name, so the filter
                // "ger" keeps "Germany". An empty filter passes the whole list through.
                if (filter.isNotEmpty()) {
                    filter {
                        localise(context, it.localisationKeys?.name, it.name).lowercase()
                            .indexOf(filter.lowercase()) != -1
                    }
                } else {
                    this
                }
            })
    }

    inner class CountryItemViewHolder(val binding: ItemCountryBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: Country, position: Int) {
            // Rows are matched by name, so countries sharing a name would all show as checked.
            binding.rbCountry.isChecked = item.name == checkedCountryName
            binding.tvCountryName.text = localise(context, item.localisationKeys?.name, item.name)
        }
    }
}
