/*
 * A LinearLayout that only plays a looping loading GIF. Its layout is inflated and attached when
 * it is built, and Glide starts the animation at once.
 */
package co.mirafen.morning.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import co.mirafen.morning.R
import co.mirafen.morning.databinding.WidgetSearchMachineBinding

import com.bumptech.glide.Glide

class WidgetSearchMachine @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private lateinit var mBinding: WidgetSearchMachineBinding

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        mBinding = WidgetSearchMachineBinding.inflate(LayoutInflater.from(context), this,
                true)
        // Glide is tied to this view, so loading follows the view's lifecycle.
        Glide.with(this).asGif().load(R.raw.ic_loading).into(mBinding.ivLoading)
    }
}
