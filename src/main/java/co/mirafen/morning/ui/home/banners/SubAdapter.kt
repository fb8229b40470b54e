/*
 * Displays sub banners in a RecyclerView through ListAdapter, following the same flow as the hero
 * list but with its own item layout and error placeholder. Views are inflated once per holder.
 * Each bind loads the banner image with Glide and wires the tap to onClick with the banner id, and
 * DiffCallback compares ids first, then equality.
 */
package co.mirafen.morning.ui.home.banners

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import co.mirafen.morning.R
import co.mirafen.morning.databinding.ItemSubBannerBinding
import co.mirafen.morning.model.Banner
import com.bumptech.glide.Glide

class SubAdapter(
    private val onClick: (Int) -> Unit,
) : ListAdapter<Banner, SubAdapter.BannerViewHolder>(DiffCallback) {

    class BannerViewHolder(
        private var binding: ItemSubBannerBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(banner: Banner, onItemClick: (Int) -> Unit) {
            // Rebinding replaces the listener of a reused view, so a click never reports an
            // earlier banner's id.
            binding.root.setOnClickListener { onItemClick(banner.id) }

            Glide
                .with(binding.root.context)
                .load(banner.image)
                .error(R.drawable.ic_sub_banner_error_placeholder)
                .into(binding.image)
        }
    }

    /**
     * The parent is passed for layout params while attachToRoot stays false, since RecyclerView
     * attaches the item view itself.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) = BannerViewHolder(
        ItemSubBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, onClick)
    }

    companion object DiffCallback : DiffUtil.ItemCallback<Banner>() {
        override fun areItemsTheSame(
            oldItem: Banner,
            newItem: Banner
        ) = oldItem.id == newItem.id

        override fun areContentsTheSame(
            oldItem: Banner,
            newItem: Banner
        ) = oldItem == newItem
    }
}
