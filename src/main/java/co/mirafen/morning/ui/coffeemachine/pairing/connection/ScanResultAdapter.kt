/*
 * Shows Wi-Fi scan results as a list in which each row can be tapped to open a password field and
 * a connect button. Rows are stored in itemsWIFI. Each row's header and button carry a tag holding
 * that row's position, so the single onClick handler can find the row and either toggle it open or
 * check its password. Text typed into a row is written straight back into its item, so the
 * password survives rebinding. updateItems replaces the whole list. The connect listener is only
 * called for passwords that pass validatePassword.
 */
package co.mirafen.morning.ui.coffeemachine.pairing.connection

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import co.mirafen.morning.R
import co.mirafen.morning.databinding.BlufiScanResultItemBinding

class ScanResultAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {
    /**
     * Set in onCreateViewHolder, which RecyclerView always runs before onBind reads this value for
     * colours and strings.
     */
    private lateinit var mContext: Context
    private var listener: ConnectClickListener? = null
    private val itemsWIFI = ArrayList<BlufiScanResultItem>()

    inner class ScanResultViewHolder(val binding: BlufiScanResultItemBinding): RecyclerView.ViewHolder(binding.root) {
        fun onBind(item: BlufiScanResultItem, position: Int) {
            binding.tvNetworkName.text = item.blufiScan.ssid
            // The position is stored in the tag so that onClick can find this row without holding
            // a reference to the holder.
            binding.itWifiSearchHeader.tag = ViewType.HeaderType(position)
            binding.btnConnect.tag = ViewType.BtnConnectType(position)
            binding.ivSignalStrength.setImageResource(getWiFiIcon(item.blufiScan.rssi))

            binding.itWifiSearchHeader.setOnClickListener(this@ScanResultAdapter)
            binding.btnConnect.setOnClickListener(this@ScanResultAdapter)

            binding.password.transformationMethod = PasswordTransformationMethod()
            binding.password.setText(item.password)
            // Typed text is written into the item's password field, so setText above restores it
            // when the row is bound again.
            binding.password.addTextChangedListener(MyTextWatcher())

            if (item.isPasswordValid) {
                binding.passwordLayout.error = null
            } else {
                binding.passwordLayout.error = mContext.getString(R.string.invalid_wifi_password)
            }

            if (item.isExpand) {
                binding.llNetworkPassword.visibility = View.VISIBLE
                binding.rootContainer.setBackgroundColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.white
                    )
                )
            } else {
                binding.llNetworkPassword.visibility = View.GONE
                binding.rootContainer.setBackgroundColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color._White_Gray
                    )
                )
            }
        }

        inner class MyTextWatcher: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The position can be NO_POSITION while the row is being removed or rebound, and
                // the list can shrink after an update, so the write is skipped in those cases.
                if (bindingAdapterPosition == RecyclerView.NO_POSITION || bindingAdapterPosition >= itemsWIFI.size) {
                    return
                }
                itemsWIFI[bindingAdapterPosition].password = s.toString()
                // Clears the error shown on screen only; isPasswordValid on the item stays as it
                // is until the next connect attempt.
                binding.passwordLayout.error = null;
            }

            override fun afterTextChanged(s: Editable?) {}

        }

        private fun getWiFiIcon(rssi: Int): Int {


            // For example, -50 shows the medium icon and -69 the low icon; anything below -70, or
            // any value above 0, falls through to very low.
            return when {
                rssi in -30..0 -> R.drawable.ic_high_signal
                rssi in -67..-31 -> R.drawable.ic_medium_signal
                rssi in -70..-68 -> R.drawable.ic_low_signal
                else -> R.drawable.ic_very_low_signal
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            mContext = parent.context
            return ScanResultViewHolder(BlufiScanResultItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val itemsWIFIs = itemsWIFI[position]
            (holder as ScanResultViewHolder).onBind(itemsWIFIs, position)

    }

    override fun getItemCount(): Int {
        return itemsWIFI.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateItems(items: MutableList<BlufiScanResultItem>) {
        // Sorts the caller's list in place with BlufiScanResultItem.compareTo, strongest signal
        // first, before copying it.
        items.sort()
        itemsWIFI.clear()
        itemsWIFI.addAll(items)
        notifyDataSetChanged()
    }

    fun setConnectClickListener(connectClickListener: ConnectClickListener) {
        listener = connectClickListener
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onClick(v: View) {
        val tag = v.tag
        if (tag is ViewType.HeaderType) {
            val headerType = tag
            val expand = itemsWIFI[headerType.position].isExpand
            // Only one row is open at a time: tapping the open row closes it, and tapping any
            // other row first closes every open row and then opens that one.
            if (expand) {
                itemsWIFI[headerType.position].isExpand = false
                notifyItemChanged(headerType.position)
            } else {
                for (i in itemsWIFI.indices) {
                    val sr = itemsWIFI[i]
                    if (sr.isExpand) {
                        sr.isExpand = false
                        notifyItemChanged(i)
                    }
                }
                itemsWIFI[headerType.position].isExpand = true
                notifyItemChanged(headerType.position)
            }
        } else if (tag is ViewType.BtnConnectType) {
            val connectType = tag
            // The listener fires only for a valid password; the flag drives the error text on the
            // next bind.
            if (validatePassword(itemsWIFI[connectType.position].password)){
                listener?.onConnectClick(itemsWIFI[connectType.position],connectType.position)
                itemsWIFI[connectType.position].isPasswordValid = true
            } else {
                itemsWIFI[connectType.position].isPasswordValid = false
            }
            // Redraws every row so that the error text added or removed on this row is shown.
            notifyDataSetChanged()

        }
    }

    private fun validatePassword(password: String): Boolean {
        // Spaces are removed before counting: "abc def" becomes 6 characters and fails, "   "
        // becomes empty and passes, and anything of 8 or more characters passes.
        val sanitized = password.replace(" ", "")
        return sanitized.isEmpty() || sanitized.length > 7
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    fun interface ConnectClickListener {
        fun onConnectClick(item: BlufiScanResultItem, position: Int)
    }

    /**
     * Tag payloads for clicked views, told apart in onClick with `is` checks.
     */
    private sealed class ViewType {
        data class HeaderType(val position: Int)
        data class BtnConnectType(val position: Int)
    }
}
