/*
 * Displays a mixed list of section titles and machine rows in a RecyclerView. Each item's viewType
 * is mapped to a holder subclass, ListAdapter diffs submitted lists through the item callback, and
 * binding is handed to the holder. Whole-row clicks go to itemClickListener, while taps on the
 * right icon are routed by the Machine holder to rightIconClickListener.
 */
package co.mirafen.morning.ui.bottom_machine_list.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import co.mirafen.morning.databinding.ItemBottomMachineListBinding
import co.mirafen.morning.databinding.ItemBottomMachineListTitleBinding
import co.mirafen.morning.ui.bottom_machine_list.BottomMachineItemViewType
import co.mirafen.morning.ui.bottom_machine_list.BottomMachineListAdapterItem

/**
 * Both callbacks are fixed at construction, and every Machine holder created here receives
 * rightIconClickListener.
 */
class BottomMachineListAdapter(
    private val itemClickListener: (BottomMachineListAdapterItem) -> Unit,
    private val rightIconClickListener: ((BottomMachineListAdapterItem.Machine) -> Unit)
) :
    ListAdapter<BottomMachineListAdapterItem, BottomMachineListItemViewHolder>(
        BottomMachineListDiffUtilItemCallback()
    ) {

    fun setOnClickListener(onClickListener: OnMachineClickListener?) {
        listener = onClickListener
    }

    private var listener: OnMachineClickListener? = null

    interface OnMachineClickListener {
        fun onClick(item: BottomMachineListAdapterItem)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BottomMachineListItemViewHolder {
        // The viewType values are enum ordinals returned by getItemViewType, so both branches must
        // compare against the same enum.
        return when (viewType) {
            BottomMachineItemViewType.MACHINE.ordinal ->
                BottomMachineListItemViewHolder.Machine(
                    ItemBottomMachineListBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ), rightIconClickListener
                )

            BottomMachineItemViewType.TITLE.ordinal ->
                BottomMachineListItemViewHolder.Title(
                    ItemBottomMachineListTitleBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )

            else -> {
                // Reached only if an item reports a viewType that is neither the MACHINE nor the
                // TITLE ordinal.
                throw RuntimeException("Invalid view type")
            }
        }
    }

    override fun onBindViewHolder(holder: BottomMachineListItemViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)

        // Title holders report false, so only machine rows get a row click listener. It is set
        // again on every bind so it captures the item now at this position.
        if (holder.isClickAble()) {
            holder.binding.root.setOnClickListener {
                itemClickListener.invoke(item)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return getItem(position).viewType
    }
}
