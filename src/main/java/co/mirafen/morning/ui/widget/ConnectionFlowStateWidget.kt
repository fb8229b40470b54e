/*
 * Shows the progress of a machine connection flow in one compound view: a pager indicator, a wifi
 * icon, a dot loader and two check marks. Callers push states through updateFlowState. Most states
 * change only their own views on top of what earlier states set, so the final look depends on the
 * order states arrive. Only Idle resets every indicator. The view starts in Idle at position 0.
 */
package co.mirafen.morning.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import co.mirafen.morning.R
import co.mirafen.morning.databinding.WidgetFlowbarStateBinding

class ConnectionFlowStateWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private lateinit var binding: WidgetFlowbarStateBinding
    private var viewState: ConnectionFlowState = ConnectionFlowState.Idle(0)

    init {
        initView(context)
    }

    sealed class ConnectionFlowState {
        data class Idle(val toPos: Int) : ConnectionFlowState()
        object Searching : ConnectionFlowState()
        object SearchingFinished : ConnectionFlowState()
        object Linked : ConnectionFlowState()
        object Connected : ConnectionFlowState()
    }

    fun updateImage(image: Int) {
        binding.ivMorningMachine.setImageResource(image)
    }

    private fun initView(context: Context) {
        // Passing this as root attaches the inflated views straight into this layout. binding must
        // be set before viewState runs, or the lateinit access throws.
        binding = WidgetFlowbarStateBinding.inflate(LayoutInflater.from(context), this)
        viewState(viewState)
    }

    private fun visibilityView(view: View, visibility: Int) {
        if (visibility == view.visibility) return
        view.visibility = visibility
    }

    fun updateFlowState(viewState: ConnectionFlowState) {
        // Idle is a data class, so Idle(2) after Idle(1) is re-rendered while a repeated Idle(1)
        // is skipped. The other states are singletons and skip repeats.
        if (this.viewState == viewState) return
        viewState(viewState)
    }

    private fun viewState(vs: ConnectionFlowState) {
        this.viewState = vs
        when (vs) {
            is ConnectionFlowState.Idle -> {
                // Idle resets everything the later states turn on: it shows the pager, greys the
                // wifi icon, and hides the loader and both checks.
                binding.pagerIndicator.moveTo(vs.toPos)
                binding.ivWifi.setColorFilter(ContextCompat.getColor(context, R.color.grey_2))

                visibilityView(binding.pagerIndicator, View.VISIBLE)
                visibilityView(binding.loaderIndicator, View.INVISIBLE)
                visibilityView(binding.ivLinkedMachineChecker, View.INVISIBLE)
                visibilityView(binding.ivConnectedMachineChecker, View.INVISIBLE)
            }
            is ConnectionFlowState.Searching -> {
                visibilityView(binding.loaderIndicator, View.VISIBLE)
                binding.ivWifi.setColorFilter(ContextCompat.getColor(context, R.color.azure))
                binding.loaderIndicator.updateIndicatorState(ProgressIndicatorWidget.DotsViewState.Animation)
            }
            is ConnectionFlowState.SearchingFinished -> {
                // This only stops the dot animation. The loader stays visible until Connected or
                // Idle hides it.
                binding.loaderIndicator.updateIndicatorState(ProgressIndicatorWidget.DotsViewState.Idle)
            }
            is ConnectionFlowState.Linked -> {
                visibilityView(binding.pagerIndicator, View.INVISIBLE)
                visibilityView(binding.ivLinkedMachineChecker, View.VISIBLE)
            }
            is ConnectionFlowState.Connected -> {
                visibilityView(binding.loaderIndicator, View.INVISIBLE)
                visibilityView(binding.ivConnectedMachineChecker, View.VISIBLE)
            }
        }
    }
}
