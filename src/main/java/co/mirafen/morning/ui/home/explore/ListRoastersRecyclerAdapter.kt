/*
 * Shows paged roasters as rows with a name, a "city, country" subtitle and a circular logo loaded
 * by Glide, and forwards row clicks to an optional listener. Set the listener before rows are
 * bound, because each row captures the listener current at bind time. The context used for
 * localisation and for Glide is captured when the first view holder is created.
 */
package co.mirafen.morning.ui.home.explore

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import co.mirafen.morning.databinding.ItemRoastersBinding
import co.mirafen.morning.model.Roaster
import co.mirafen.morning.model.localisedCity
import co.mirafen.morning.model.localisedCountry
import co.mirafen.morning.ui.util.RecyclerViewItemClickListener
import com.bumptech.glide.Glide

class ListRoastersRecyclerAdapter(diffCallback: DiffUtil.ItemCallback<Roaster>) :
    PagingDataAdapter<Roaster, RecyclerView.ViewHolder>(diffCallback) {
    private lateinit var mContext: Context
    private var listener: RecyclerViewItemClickListener? = null

    fun setOnItemClickListener(clickListener: RecyclerViewItemClickListener) {
        this.listener = clickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        val itemBinding = ItemRoastersBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ListRoastersHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val roasterHolder = holder as ListRoastersHolder
        val item = getItem(position)
        if (item != null) {
            // For example, city Lisbon and country Portugal give "Lisbon, Portugal".
            val subTitle = "${item.localisedCity(mContext)}, ${item.localisedCountry(mContext)}"
            roasterHolder.bind(item.logoUrl,
                item.name,
                subTitle,
                listener
            )
        }
    }

    /**
     * Goes through getItem, so Paging counts this as an item access and may load pages; returns
     * null for a placeholder.
     */
    fun getRoaster(position: Int): Roaster? {
        return getItem(position)
    }


    inner class ListRoastersHolder(private val item: ItemRoastersBinding) :
        RecyclerView.ViewHolder(item.root) {

        fun bind(
            imgUrl: String,
            title: String,
            subTitle: String,
            listener: RecyclerViewItemClickListener?
        ) {
            item.tvRoasterName.text = title
            item.tvRoasterCountry.text = subTitle

            Glide.with(mContext)
                .load(imgUrl)
                .circleCrop()
                .into(item.ivPartnerRoasterIcon)

            item.lItemRoaster.setOnClickListener {
                if (listener != null) {
                    // The position is read at click time and is RecyclerView.NO_POSITION if the
                    // row has left the adapter.
                    listener.onClick(it, absoluteAdapterPosition)
                }
            }
        }
    }
}
