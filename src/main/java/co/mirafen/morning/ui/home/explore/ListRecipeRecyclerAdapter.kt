/*
 * Shows paged recipes in the roaster row layout. Each row uses the recipe name as both title and
 * subtitle and loads its roaster's logo into a circular icon with Glide. Null items, such as
 * paging placeholders, are skipped, so a recycled row keeps what it last showed.
 */
package co.mirafen.morning.ui.home.explore

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import co.mirafen.morning.databinding.ItemRoastersBinding
import co.mirafen.morning.model.Recipe
import co.mirafen.morning.ui.util.RecyclerViewItemClickListener
import com.bumptech.glide.Glide

class ListRecipeRecyclerAdapter(diffCallback: DiffUtil.ItemCallback<Recipe>) :
    PagingDataAdapter<Recipe, RecyclerView.ViewHolder>(diffCallback) {
    /**
     * Taken from the parent in onCreateViewHolder, which runs before any bind, so Glide in bind
     * has a context.
     */
    private lateinit var mContext: Context
    private var listener: RecyclerViewItemClickListener? = null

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
        // Every holder comes from onCreateViewHolder, so this cast holds.
        val recipeHolder = holder as ListRoastersHolder
        val item = getItem(position)
        if (item != null) {
            // The logo url is null when the recipe has no roaster.
            recipeHolder.bind(item.roaster?.logoUrl, item.name, item.name)
        }
    }

    inner class ListRoastersHolder(private val item: ItemRoastersBinding) :
        RecyclerView.ViewHolder(item.root) {

        fun bind(
            imgUrl: String?,
            title: String,
            subTitle: String
        ) {
            item.tvRoasterName.text = title
            item.tvRoasterCountry.text = subTitle

            Glide.with(mContext)
                .load(imgUrl)
                .circleCrop()
                .into(item.ivPartnerRoasterIcon)

        }
    }
}
