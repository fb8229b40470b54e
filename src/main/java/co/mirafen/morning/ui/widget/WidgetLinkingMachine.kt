/*
 * A LinearLayout that shows how far a coffee machine has got through linking, built from a bound
 * layout. Construction inflates the binding and draws the LINKING state. Callers then move it
 * through the LinkingViewState values with updateViewState, which redraws only when the state
 * changes. Each state sets the status text, colours, visibility and machine background. The
 * SETUPED state also shows the given machine's id and name. updateImage, setMachineName and the
 * Wi-Fi click listener act on the binding directly, apart from the state logic.
 */
package co.mirafen.morning.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import co.mirafen.morning.R
import co.mirafen.morning.databinding.WidgetLinkingMachineBinding
import co.mirafen.morning.model.CoffeeMachine

import com.bumptech.glide.Glide

class WidgetLinkingMachine @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val mContext = context
    private lateinit var mBinding: WidgetLinkingMachineBinding
    /**
     * Holds the state last drawn, so updateViewState can skip redundant redraws.
     */
    private var mViewState = LinkingViewState.LINKING

    init {
        initViews(context)
    }

    fun updateImage(image: Int) {
        // Only the image changes; the background set by each state stays as it is.
        mBinding.ivMachine.setImageResource(image)
    }

    private fun initViews(context: Context) {
        // Must run before any other member touches mBinding, since reading the lateinit field
        // earlier throws.
        mBinding = WidgetLinkingMachineBinding.inflate(LayoutInflater.from(context), this)
        // Calls viewState directly, because going through updateViewState would return early while
        // mViewState already equals LINKING.
        viewState(mViewState, null)
    }

    fun updateViewState(viewState: LinkingViewState, coffeeMachine: CoffeeMachine?) {
        // The guard checks only the state, so a repeat call with a different machine is ignored.
        // For example, SETUPED twice keeps the first machine's id and name.
        if (mViewState == viewState) return
        viewState(viewState, coffeeMachine)
    }

    fun setMachineName(machineName: String?) {
        // A later switch to SETUPED overwrites this text with coffeeMachine?.name.
        mBinding.tvMachineName.text = machineName
    }

    fun setConnectToWiFiListener(listener: OnClickListener) {
        mBinding.btnConnectToWifi.setOnClickListener(listener)
    }

    enum class LinkingViewState {
        LINKING,
        LINKED,
        SEARCHING_WIFI,
        SETUPED
    }

    private fun viewState(viewState: LinkingViewState, coffeeMachine: CoffeeMachine?) {
        // Records the new state before drawing, so the next updateViewState compares against it.
        this.mViewState = viewState
        this.orientation = VERTICAL
        when (viewState) {
            LinkingViewState.LINKING -> {
                mBinding.tvMachineState.text = context.getString(R.string.linking)
                mBinding.tvMachineState.setTextColor(ContextCompat.getColor(mContext, R.color._Orange))
                mBinding.ivLoading.visibility = VISIBLE
                mBinding.btnConnectToWifi.visibility = GONE
                mBinding.tvStatusMachine.visibility = GONE
                // The animated loading GIF is started only here.
                Glide.with(this).asGif().load(R.raw.ic_loading).into(mBinding.ivLoading)
                mBinding.ivMachine.setBackgroundResource(R.drawable.bg_machine_linking)
            }
            LinkingViewState.LINKED -> {
                mBinding.tvMachineState.text = context.getString(R.string.linked)
                mBinding.tvMachineState.setTextColor(ContextCompat.getColor(mContext, R.color._Gray))
                // INVISIBLE keeps the spinner's space, so the layout does not shift between
                // states.
                mBinding.ivLoading.visibility = INVISIBLE
                mBinding.btnConnectToWifi.visibility = VISIBLE
                mBinding.tvStatusMachine.visibility = GONE
                mBinding.ivMachine.setBackgroundResource(R.drawable.bg_machine_linking)
            }
            LinkingViewState.SEARCHING_WIFI -> {
                // Matches LINKED except that the Wi-Fi button is hidden.
                mBinding.tvMachineState.text = context.getString(R.string.linked)
                mBinding.tvMachineState.setTextColor(ContextCompat.getColor(mContext, R.color._Gray))
                mBinding.ivLoading.visibility = INVISIBLE
                mBinding.btnConnectToWifi.visibility = GONE
                mBinding.tvStatusMachine.visibility = GONE
                mBinding.ivMachine.setBackgroundResource(R.drawable.bg_machine_linking)
            }
            LinkingViewState.SETUPED -> {
                // This state leaves the status text colour unchanged, so it keeps the previous
                // state's colour.
                mBinding.ivLoading.visibility = INVISIBLE
                mBinding.tvMachineState.text = mContext.getString(R.string.machine_id_android, coffeeMachine?.id)
                mBinding.btnConnectToWifi.visibility = View.GONE
                mBinding.tvStatusMachine.visibility = VISIBLE
                mBinding.ivMachine.setBackgroundResource(R.drawable.bg_machine_linking_orange)
                mBinding.tvMachineName.text = coffeeMachine?.name
                mBinding.tvStatusMachine.text = mContext.getString(R.string.connected)
                mBinding.tvStatusMachine.setTextColor(ContextCompat.getColor(mContext, R.color._Orange))
            }
        }
    }
}
