/*
 * Builds a loading panel as a FrameLayout: on construction it inflates the processing_dialog
 * layout into itself. It keeps that layout's text label for later updates, and has Glide play the
 * ic_loading GIF in the progress image.
 */
package co.mirafen.morning.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import co.mirafen.morning.R

import com.bumptech.glide.Glide

class LoadingViewDialog @JvmOverloads constructor(
        private val mContext: Context,
        attrs: AttributeSet? = null
) : FrameLayout(mContext, attrs) {

    private lateinit var mLabel: TextView

    /**
     * Takes a string resource ID, not literal text. mLabel is set during init, so this works on
     * any constructed instance.
     */
    fun setLabel(strID: Int) {
        mLabel.text = mContext.getString(strID)
    }

    init {
        initView(mContext, attrs)
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        val parentView = View.inflate(context, R.layout.processing_dialog, this)

        mLabel = parentView.findViewById<TextView>(R.id.textDialog)
        val progressIndicator = parentView.findViewById<ImageView>(R.id.progress_indicator)
        Glide.with(this)
                .asGif()
                .load(R.raw.ic_loading)
                .into(progressIndicator)
    }

}
