/*
 * Turns drags on a circular seek bar into the espresso screen's coffee output. While the bar is
 * moving, each change shows the value as the central coffee output reading and stores it as the
 * view model's mass output. Touch start stops the enclosing scroll view from taking over the
 * gesture, and release lets it do so again and shows the temperature as the central reading.
 */
package co.mirafen.morning.ui.home.brew.espresso

import android.view.HapticFeedbackConstants

import co.mirafen.morning.ui.widget.CircleSeekBar

class CoffeeOutputSeekListener(
    private val bar: CircleSeekBar,
    private val fragment: EspressoFragment
) : CircleSeekBar.OnSeekBarChangeListener {
    override fun onChanged(seekbar: CircleSeekBar?, curValue: Int) {
        if (bar.isMoving())
        {
            fragment.setCentralValue(curValue, EspressoFragment.CentralValuesState.COFFEE_OUTPUT)
            fragment.viewModel.massOutput = curValue
        }
    }

    override fun onStartTrackingTouch(seekBar: CircleSeekBar?, curValue: Int) { fragment.binding.scrollView.requestDisallowInterceptTouchEvent(true) }

    override fun onStopTrackingTouch(seekBar: CircleSeekBar?, curValue: Int) {
        fragment.binding.scrollView.requestDisallowInterceptTouchEvent(false)
        fragment.setCentralValue(fragment.viewModel.temperatureStateFlow.value, EspressoFragment.CentralValuesState.TEMPERATURE)
    }

    override fun onHintReached(seekbar: CircleSeekBar?, hintValue: Int) {
        bar.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
        // At a hint, while the bar is moving, the central reading shows the hint value, and the
        // device vibrates either way.
        if (bar.isMoving()) fragment.setCentralValue(hintValue, EspressoFragment.CentralValuesState.COFFEE_OUTPUT)
    }
}
