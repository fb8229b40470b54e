/*
 * Hosts a TabLayout and an optional filter button, both inflated from the item_filter layout, and
 * reports tab selections and filter taps to one OnItemChangeListener. Every constructor runs
 * initView, which inflates the layout into this frame, applies the filter-button attribute and
 * caches the tab layout. setItems then builds the tabs and attaches the selection callback.
 * Callers set the listener, fill the tabs, and push the active filter count through
 * updateFilterLabel.
 */
package co.mirafen.morning.ui.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import co.mirafen.morning.R

import com.google.android.material.tabs.TabLayout
import com.lokalise.sdk.LokaliseContextWrapper
import com.lokalise.sdk.LokaliseResources

class RecipeItemFilter : FrameLayout {

    /**
     * The tab and click callbacks read this field when an event fires, so a listener set after
     * construction still gets events; only setOnSwitchButtonListener assigns it.
     */
    var itemChangeListener: OnItemChangeListener? = null
        private set
    private lateinit var mContext: Context
    private lateinit var rootViewWidget: View
    /**
     * Assigned at the end of initView; selectTab and getSelectedTabPosition depend on it.
     */
    private lateinit var tabLayout: TabLayout

    constructor(context: Context) : super(context) {
        initView(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr) {
        initView(context, attrs)
    }

    fun setOnSwitchButtonListener(listener: OnItemChangeListener) {
        itemChangeListener = listener
    }

    /**
     * An out-of-range position makes getTabAt return null, and that null is passed to
     * TabLayout.selectTab unchanged.
     */
    fun selectTab(position: Int) {
        val tabToSelect = tabLayout.getTabAt(position)
        tabLayout.selectTab(tabToSelect)
    }

    /**
     * TabLayout reports -1 when no tab is selected, for example before setItems has added any
     * tabs.
     */
    fun getSelectedTabPosition(): Int = tabLayout.selectedTabPosition


    /**
     * Inflating with this as the parent makes the layout's views children of the frame, so later
     * findViewById calls on rootViewWidget reach them.
     */
    private fun initView(context: Context, attrs: AttributeSet?) {
        mContext = context
        rootViewWidget =
            inflate(mContext, R.layout.item_filter, this)

        // When the attribute is absent, setupFilterBtn is never called and the filter container
        // keeps the visibility the layout gives it.
        val attributes: TypedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.RecipeItemFilter,
            0, 0)
        // Index 0 of the RecipeItemFilter styleable toggles the filter button
        if (attributes.hasValue(0)) {
            val showFilterButton =
                attributes.getBoolean(0, false)
            setupFilterBtn(showFilterButton)
        }

        tabLayout = rootViewWidget.findViewById(R.id.tl_roaster_switcher)
    }

    /**
     * Appends one tab per item after any tabs already present, then registers a selection
     * listener. The TabLayout is looked up again as nullable, so a layout without it adds no tabs.
     */
    fun setItems(list: List<RecipeItem>) {
        val tabLayout: TabLayout? = rootViewWidget.findViewById(R.id.tl_roaster_switcher)

        val wrapper = LokaliseContextWrapper.wrap(context)
        val lokaliseResources = LokaliseResources(wrapper)

        list.forEach {
            val newTab = tabLayout?.newTab()

            // Null fields are skipped: an item with only stringId yields a text tab with no id and
            // no icon. Text and icon are resolved through LokaliseResources.
            it.id?.let { it1 -> newTab?.id = it1 }
            it.stringId?.let { it1 -> newTab?.text = lokaliseResources.getString(it1) }
            it.iconId?.let { it1 -> newTab?.icon = lokaliseResources.getDrawable(it1) }

            newTab?.let { it1 -> tabLayout?.addTab(it1) }
        }

        // Only new selections are forwarded; tapping the tab that is already selected does not
        // call onButtonSwitched.
        tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    val position = tab.position
                    itemChangeListener?.onButtonSwitched(position = position)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                // no-op
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // no-op
            }
        })
    }

    /**
     * A count of 0 hides the label and tints the container transparent. Any other value, such as
     * 3, shows "3" and tints the container with filter_container; negative values count as
     * non-zero.
     */
    fun updateFilterLabel(number: Int) {
        val textView: TextView = rootViewWidget.findViewById(R.id.iv_filter_text)
        textView.visibility = if (number == 0) View.GONE else View.VISIBLE
        textView.text = number.toString()

        val linearLayout = rootViewWidget.findViewById<LinearLayout>(R.id.iv_filter)

        // Update filter container background color
        val filterWrapperBackground = linearLayout.background
        filterWrapperBackground.setTint(
            if (number == 0) Color.TRANSPARENT else textView.context.getColor(R.color.filter_container)
        )
        linearLayout.background = filterWrapperBackground
    }

    /**
     * When shown, the count label starts hidden until updateFilterLabel gets a non-zero count, and
     * taps go to onFilterBtnClick. When hidden, the whole container is GONE.
     */
    private fun setupFilterBtn(isShow: Boolean) {
        val findViewById = rootViewWidget.findViewById<LinearLayout>(R.id.iv_filter)
        if (isShow) {
            val emptyFilterLabel = findViewById.findViewById<View>(R.id.iv_filter_text)
            emptyFilterLabel.visibility = View.GONE

            val filterContainer = findViewById
            filterContainer.visibility = View.VISIBLE
            filterContainer.setOnClickListener {
                itemChangeListener?.onFilterBtnClick(it)
            }
        } else if (!isShow) {
            findViewById.visibility = View.GONE
        }
    }

    data class RecipeItem(
        val id: Int? = null,
        val stringId: Int? = null,
        val iconId: Int? = null,
    )

    interface OnItemChangeListener {
        fun onButtonSwitched(position: Int)
        /**
         * Has an empty default body, so implementers need to override only onButtonSwitched.
         */
        fun onFilterBtnClick(view: View) {
        }
    }

}
