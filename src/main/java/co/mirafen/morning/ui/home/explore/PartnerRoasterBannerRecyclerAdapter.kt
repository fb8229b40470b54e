/*
 * Feeds a RecyclerView of partner roaster cards with optional header and footer rows, all driven
 * by one list of PartnerRoasterItemImage whose viewType picks the row layout. setItemList replaces
 * the list and redraws it, getItemViewType maps each item's RecyclerViewType to a numeric type,
 * onCreateViewHolder inflates the header layout for header and footer types and the card layout
 * otherwise, and onBindViewHolder fills the row. Card clicks come back through the adapter itself
 * as a View.OnClickListener, which reads the position stored in the card's tag and forwards it to
 * the registered listener. The Context used for strings, images and dp conversion is captured in
 * onCreateViewHolder, so binding and dpToPx need a holder to have been created first.
 */
package co.mirafen.morning.ui.home.explore

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.recyclerview.widget.RecyclerView
import co.mirafen.morning.R
import co.mirafen.morning.databinding.ItemPartnerRoasterCardBinding
import co.mirafen.morning.databinding.ItemPartnerRoasterCardHeaderBinding
import co.mirafen.morning.model.PartnerRoasterItemImage
import co.mirafen.morning.model.Roaster
import co.mirafen.morning.model.localisedCity
import co.mirafen.morning.model.localisedCountry
import co.mirafen.morning.ui.util.RecyclerViewItemClickListener
import co.mirafen.morning.ui.util.RecyclerViewType
import com.bumptech.glide.Glide
import kotlin.math.roundToInt

class PartnerRoasterBannerRecyclerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    View.OnClickListener {

    /**
     * Receives card clicks with the item's adapter position; while it is null, clicks are dropped.
     */
    private var listener: RecyclerViewItemClickListener? = null
    /**
     * Set from the parent in onCreateViewHolder; reading it before any holder exists throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mContext: Context

    /**
     * Last value passed to expand, which also copies it onto every item's isExpand.
     */
    private var isExpand = false
    /**
     * The adapter's own list of rows; indexes in it are the adapter positions used for tags and
     * lookups.
     */
    private val itemList: MutableList<PartnerRoasterItemImage> = mutableListOf()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        mContext = parent.context
        return when (viewType) {
            // Header and footer share one layout, and the holder's bind decides from the item's
            // viewType whether to show the title or blank it.
            VIEW_TYPE_HEADER, VIEW_TYPE_FOOTER -> {
                val headerBinding = ItemPartnerRoasterCardHeaderBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                PartnerRoasterRecyclerViewHeaderFooterHolder(headerBinding)
            }
            else -> {
                val itemView = ItemPartnerRoasterCardBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                PartnerRoasterRecyclerViewHolder(itemView)
            }
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {

        when (holder) {
            is PartnerRoasterRecyclerViewHolder -> {
                val data = itemList[position].roaster
                // When roaster is null nothing is bound, so a recycled card keeps the text, image
                // and tag it showed before.
                data?.let {
                    // Joins the localised city and country with a comma and a space, e.g. "Lisbon,
                    // Portugal".
                    val roasterLocation = "${it.localisedCity(mContext)}, ${it.localisedCountry(mContext)}"
                    holder.bind(it.coverUrl, it.name, roasterLocation, position, itemList[position].isExpand)
                }
            }
            is PartnerRoasterRecyclerViewHeaderFooterHolder -> {
                val viewType = itemList[position].viewType
                // The title string goes to both header and footer rows, and the holder clears it
                // for the footer.
                holder.bind(viewType, mContext.getString(R.string.partner_roasters))
            }
        }
    }

    override fun getItemCount(): Int = itemList.size

    /**
     * Lets a click listener turn a reported position back into its roaster; it may return null,
     * and a position outside the list throws.
     */
    fun getRoaster(position: Int): Roaster? = itemList[position].roaster

    override fun getItemViewType(position: Int): Int {
        // The when is exhaustive over the enum, so a new RecyclerViewType constant fails to
        // compile here; DEFAULT maps to 2, which lands in onCreateViewHolder's else branch and
        // gets a card.
        return when (itemList[position].viewType) {
            RecyclerViewType.HEADER -> VIEW_TYPE_HEADER
            RecyclerViewType.DEFAULT -> 2
            RecyclerViewType.FOOTER -> VIEW_TYPE_FOOTER
        }
    }

    override fun onClick(view: View?) {
        // Views without a tag are ignored; card tags are set to the bound position in the holder's
        // bind, so the cast to Int holds for them.
        if (view?.tag == null) return
        listener?.onClick(view, view.tag as Int)
    }

    fun setOnItemClickListener(clickListener: RecyclerViewItemClickListener) {
        this.listener = clickListener
    }

    /**
     * Copies the item references into the adapter's own list, so the caller's list can change
     * freely, but the items themselves are shared and expand mutates them.
     */
    fun setItemList(listItems: List<PartnerRoasterItemImage>) {
        itemList.clear()
        itemList.addAll(listItems)
        notifyDataSetChanged()
    }

    /**
     * Sets the same flag on every item, header and footer included, and then redraws all rows.
     */
    fun expand(expand: Boolean) {
        isExpand = expand
        itemList.forEach { item ->
            item.isExpand = isExpand
        }
        notifyDataSetChanged()
    }

    inner class PartnerRoasterRecyclerViewHolder(private val itemBinding: ItemPartnerRoasterCardBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        /**
         * Stores the position in the card's tag and routes its click to the adapter's onClick, so
         * one listener instance serves every card; Glide loads the cover image asynchronously.
         */
        fun bind(imgUrl: String, roasterName: String, roasterLocation: String, position: Int, expand: Boolean) {
            itemBinding.cvRoasterCard.tag = position
            itemBinding.cvRoasterCard.setOnClickListener(this@PartnerRoasterBannerRecyclerAdapter)

            Glide.with(mContext).load(imgUrl).into(itemBinding.ivPartnerRoasterImg)
            itemBinding.tvRoasterName.text = roasterName
            itemBinding.tvRoasterLocation.text = roasterLocation
        }

        private fun increaseAnimation() {
            // Card Animation
            val valueAnimator = ValueAnimator.ofInt(itemBinding.cvRoasterCard.layoutParams.height, dpToPx(185f))
            val valueWidthAnimator = ValueAnimator.ofInt(itemBinding.cvRoasterCard.layoutParams.width, dpToPx(333f))
            val animationSet = AnimatorSet().apply {
                playTogether(valueAnimator, valueWidthAnimator)
                duration = 400
                interpolator = AccelerateDecelerateInterpolator()
            }

            // Card Listener
            valueAnimator.addUpdateListener {
                val value = it.animatedValue as Int
                itemBinding.cvRoasterCard.layoutParams.height = value
                itemBinding.cvRoasterCard.requestLayout()
            }

            valueWidthAnimator.addUpdateListener {
                val value = it.animatedValue as Int
                itemBinding.cvRoasterCard.layoutParams.width = value
                itemBinding.cvRoasterCard.requestLayout()
            }
            animationSet.start()
        }

        private fun decreaseAnimation() {
            // Card Animation
            val valueAnimator = ValueAnimator.ofInt(itemBinding.cvRoasterCard.layoutParams.height, dpToPx(162f))
            val valueWidthAnimator = ValueAnimator.ofInt(itemBinding.cvRoasterCard.layoutParams.width, dpToPx(288f))
            val animationSet = AnimatorSet().apply {
                playTogether(valueAnimator, valueWidthAnimator)
                duration = 400
                interpolator = AccelerateDecelerateInterpolator()
            }

            // Card Listener
            valueAnimator.addUpdateListener {
                val value = it.animatedValue as Int
                itemBinding.cvRoasterCard.layoutParams.height = value
                itemBinding.cvRoasterCard.requestLayout()
            }

            valueWidthAnimator.addUpdateListener {
                val value = it.animatedValue as Int
                itemBinding.cvRoasterCard.layoutParams.width = value
                itemBinding.cvRoasterCard.requestLayout()
            }
            animationSet.start()
        }
    }

    inner class PartnerRoasterRecyclerViewHeaderFooterHolder(private val headerBinding: ItemPartnerRoasterCardHeaderBinding) :
        RecyclerView.ViewHolder(headerBinding.root) {

        /**
         * Only a HEADER item gets the title; FOOTER and any other type set empty text, so the
         * shared layout shows blank.
         */
        fun bind(viewType: RecyclerViewType, text: String?) {
            when (viewType) {
                RecyclerViewType.HEADER -> headerBinding.txtRoasterPartners.text = text
                else -> headerBinding.txtRoasterPartners.text = ""
            }
        }
    }

    /**
     * Converts with the display density and rounds, e.g. 185 dp at density 2.0 gives 370 px; it
     * reads mContext, so a holder must have been created first.
     */
    private fun dpToPx(dp: Float): Int {
        val r = mContext.resources
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.displayMetrics)
            .roundToInt()
    }
}

/**
 * View type 1 is the header and 3 the footer, while 2 is written inline in getItemViewType for
 * cards; these are private to the file, so the chips adapter's constants of the same name do not
 * clash.
 */
private const val VIEW_TYPE_HEADER = 1

private const val VIEW_TYPE_FOOTER = 3
