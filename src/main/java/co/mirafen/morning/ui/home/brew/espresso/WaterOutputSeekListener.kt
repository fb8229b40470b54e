/*
 * Turns drags on a circular seek bar into the espresso screen's water output. While the bar is
 * moving, each change updates the central reading and the view model's water output. Touching
 * keeps the scroll view from intercepting the gesture, and release restores that and shows the
 * temperature again.
 */
package co.mirafen.morning.ui.home.brew.espresso

import android.view.HapticFeedbackConstants

import co.mirafen.morning.ui.widget.CircleSeekBar

class WaterOutputSeekListener(
    private val bar: CircleSeekBar,
    private val fragment: EspressoFragment
) : CircleSeekBar.OnSeekBarChangeListener {
    override fun onChanged(seekbar: CircleSeekBar?, curValue: Int) {
        if (bar.isMoving())
        {
            fragment.setCentralValue(curValue, EspressoFragment.CentralValuesState.WATER_OUTPUT)
            fragment.viewModel.waterOutput = curValue
        }
    }

    override fun onStartTrackingTouch(seekBar: CircleSeekBar?, curValue: Int) { fragment.binding.scrollView.requestDisallowInterceptTouchEvent(true) }

    override fun onStopTrackingTouch(seekBar: CircleSeekBar?, curValue: Int) {
        fragment.binding.scrollView.requestDisallowInterceptTouchEvent(false)
        fragment.setCentralValue(fragment.viewModel.temperature, EspressoFragment.CentralValuesState.TEMPERATURE)
    }

    /**
     * Reaching a hint only vibrates here, and the central reading stays as it is.
     */
    override fun onHintReached(seekbar: CircleSeekBar?, hintValue: Int) { bar.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY) }
}
