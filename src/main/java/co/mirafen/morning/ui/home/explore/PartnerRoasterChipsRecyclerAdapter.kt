/*
 * Feeds a RecyclerView of roaster chips with single selection, using one icon layout in which
 * HEADER items show a text label and DEFAULT items a circle-cropped logo. setItemList replaces the
 * list, a chip tap goes through onClick, which updates selection in updateState before it forwards
 * the position and payload to the registered listener, and getSelectedPosition and
 * getRoasterAtSelectedPosition read the selection back. Selection lives in each item's isSelected
 * flag, so the adapter shares that state with whoever else holds the items. mContext is captured
 * at holder creation and must be set before bind runs.
 */
package co.mirafen.morning.ui.home.explore

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import co.mirafen.morning.R
import co.mirafen.morning.databinding.ItemPartnerRoasterIconBinding
import co.mirafen.morning.model.PartnerRoasterItemImage
import co.mirafen.morning.model.Roaster
import co.mirafen.morning.ui.util.RecyclerViewItemClickListener
import co.mirafen.morning.ui.util.RecyclerViewType
import com.bumptech.glide.Glide

class PartnerRoasterChipsRecyclerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var listener: RecyclerViewItemClickListener? = null
    private lateinit var mContext: Context

    /**
     * The adapter's own list, whose indexes match the Int tags stored on each chip.
     */
    private val itemList: MutableList<PartnerRoasterItemImage> = mutableListOf()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        mContext = parent.context
        val itemBinding = ItemPartnerRoasterIconBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )

        // The view type is handed to the holder, whose bind uses it to choose between the label
        // and the logo.
        return PartnerRoasterRecyclerViewHolder(itemBinding, viewType)
    }

    /**
     * Every holder here is a PartnerRoasterRecyclerViewHolder, so the cast holds; a null roaster
     * passes a null logo URL to bind.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        (holder as PartnerRoasterRecyclerViewHolder).bind(
            itemList[position].roaster?.logoUrl,
            itemList[position].isSelected,
            position
        )
    }

    override fun getItemCount(): Int = itemList.size

    override fun getItemViewType(position: Int): Int {
        // FOOTER falls through to the default type 0, which matches neither branch in the holder's
        // bind, so such a row gets no visibility changes and no logo.
        return when (itemList[position].viewType) {
            RecyclerViewType.HEADER -> VIEW_TYPE_HEADER
            RecyclerViewType.DEFAULT -> VIEW_TYPE_BODY
            else -> super.getItemViewType(position)
        }
    }

    fun setItemList(listItems: List<PartnerRoasterItemImage>) {
        itemList.clear()
        itemList.addAll(listItems)
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(clickListener: RecyclerViewItemClickListener) {
        this.listener = clickListener
    }

    /**
     * Payload defaults to null, but the chip's own click passes Pair(true, true); selection is
     * updated before the listener runs, so the listener sees the new state.
     */
    fun onClick(view: View?, payload: Any? = null) {
        if (view?.tag == null) return
        val position = view.tag as Int
        updateState(view, payload)
        listener?.onClick(view, position, payload)
    }

    /**
     * Leaves only the tapped item selected: the loop clears every flag, including the one
     * currentItem points to, so the check below always sets it. For example, with chip 2 selected,
     * tapping chip 4 leaves only chip 4 selected, and tapping chip 2 again keeps chip 2 selected.
     */
    fun updateState(view: View, payload: Any? = null) {
        val position = view.tag as Int
        val currentItem = itemList[position]
        itemList.map { item ->
            item.isSelected = false
        }
        // Redraws all rows so a chip selected earlier loses its highlight, and the
        // notifyItemChanged below covers the tapped row.
        this.notifyDataSetChanged()
        if (currentItem.isSelected) {
            itemList[position].isSelected = false
        } else if (!currentItem.isSelected) {
            itemList[position].isSelected = true
        }
        this.notifyItemChanged(position)
    }

    inner class PartnerRoasterRecyclerViewHolder(val itemBinding: ItemPartnerRoasterIconBinding, private val viewType: Int) :
        RecyclerView.ViewHolder(itemBinding.root) {

        fun bind(imgUrl: String?, isSelected: Boolean, position: Int) {
            // updateState and onClick read this position tag back.
            itemBinding.flIconButton.tag = position
            itemBinding.flIconButton.setOnClickListener {
                onClick(it, Pair(true, true))
            }

            // Orange marks the selected chip and white-gray marks the others.
            if (isSelected) {
                itemBinding.vBackground.setBackgroundColor(ContextCompat.getColor(mContext, R.color._Orange))
            } else if (!isSelected) {
                itemBinding.vBackground.setBackgroundColor(ContextCompat.getColor(mContext, R.color._White_Gray))
            }

            when (viewType) {
                // Header chips show the text label and hide the icon, while body chips do the
                // reverse and load the logo as a circle.
                VIEW_TYPE_HEADER -> {
                    itemBinding.apply {
                        ivPartnerRoasterIcon.visibility = View.GONE
                        tvPartnerRoaster.visibility = View.VISIBLE
                        tvPartnerRoasterBackground.visibility = View.VISIBLE
                    }
                }
                VIEW_TYPE_BODY -> {
                    itemBinding.apply {
                        tvPartnerRoaster.visibility = View.GONE
                        tvPartnerRoasterBackground.visibility = View.GONE
                        ivPartnerRoasterIcon.visibility = View.VISIBLE
                    }
                    Glide.with(mContext).load(imgUrl).circleCrop().into(itemBinding.ivPartnerRoasterIcon)
                }
            }
        }
    }
    
    // Falls back to the first item when nothing is selected
    fun getSelectedPosition(): Int {
        // indexOfFirst gives the first flagged item; on an empty list the fallback 0 is out of
        // range for the lookup in getRoasterAtSelectedPosition.
        var pos = itemList.indexOfFirst { it.isSelected }
        if (pos == -1) pos = 0
        return pos
    }

    /**
     * Returns the roaster of the selected chip, or of the first chip when none is selected, and
     * null when that item has no roaster.
     */
    fun getRoasterAtSelectedPosition(): Roaster? {
        val selectedPosition = getSelectedPosition()
        if (selectedPosition != -1) {
            return itemList[selectedPosition].roaster
        }
        return null
    }
}

/**
 * View type numbers that are private to the file, shared by getItemViewType and the holder's bind.
 */
private const val VIEW_TYPE_HEADER = 1

private const val VIEW_TYPE_BODY = 2
