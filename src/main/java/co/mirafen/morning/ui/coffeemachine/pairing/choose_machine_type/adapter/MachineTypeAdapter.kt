/*
 * Shows a fixed list of machine types in a RecyclerView and reports taps back to the caller. The
 * list is submitted once, in init, so the adapter holds its four items before it is attached.
 * onCreateViewHolder inflates one row binding per holder. onBindViewHolder fills the row through
 * MachineTypeItemViewHolder.bind, then hands that same item to itemClickListener when the row is
 * tapped.
 */
package co.mirafen.morning.ui.coffeemachine.pairing.choose_machine_type.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import co.mirafen.morning.R
import co.mirafen.morning.databinding.ItemChooseMachineTypeBinding
import co.mirafen.morning.model.MachineSubtype

class MachineTypeAdapter(
    private val itemClickListener: (MachineTypeItem) -> Unit,
) :
    ListAdapter<MachineTypeItem, MachineTypeItemViewHolder>(MachineTypeDiffUtilItemCallback()) {

    init {
        submitList(
            listOf(
                MachineTypeItem(1,R.mipmap.ic_pairing_machine, R.string.morning_machine_standart, MachineSubtype.STANDARD),
                MachineTypeItem(2,R.mipmap.ic_pairing_machine_lite, R.string.morning_lite, MachineSubtype.LITE),
                MachineTypeItem(3,R.mipmap.ic_pairing_machine_mini, R.string.morning_mini, MachineSubtype.MINI),
                MachineTypeItem(4,R.mipmap.ic_pairing_machine_dream, R.string.morning_dream, MachineSubtype.DREAM),
            )
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MachineTypeItemViewHolder {

        val layoutInflater = LayoutInflater.from(parent.context)
        // Passing false for attachToRoot leaves attaching the row to RecyclerView, which requires
        // that.
        val binding = ItemChooseMachineTypeBinding.inflate(layoutInflater, parent, false)

        return MachineTypeItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MachineTypeItemViewHolder, position: Int) {
        val item = getItem(position)

        holder.bind(item)

        // The listener is set again on every bind, so a recycled row always reports the item it
        // currently shows.
        holder.itemView.setOnClickListener { itemClickListener(item) }
    }

}
