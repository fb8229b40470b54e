/*
 * Holds the filters shown in a bottom sheet and turns them into one flat list of UI items, grouped
 * by filter type. The list is rebuilt after every change to selection, expansion or show-all
 * state. viewCreated must run first: it stores the filters, decides whether groups can collapse
 * and publishes the first list. Click handlers replace the private filters or flip the per-type
 * maps, then call refreshFiltersUi, which writes itemsUiState. One-off signals such as Dismiss go
 * through a buffered channel exposed as eventsFlow.
 */
package co.mirafen.morning.ui.bottom_filter

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.mirafen.morning.R
import co.mirafen.morning.model.Filter
import co.mirafen.morning.model.FilterType
import co.mirafen.morning.ui.util.TextComb
import co.mirafen.morning.util.localise
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * A group with more filters than this shows only its first five until show-all is on, and gets a
 * toggle button.
 */
private const val MAX_GROUP_ITEMS_BY_DEFAULT = 5
/**
 * A group with a single filter gets no header, so it has no arrow to collapse it.
 */
private const val MIN_GROUP_ITEMS_FOR_HEADER = 2

class BottomFilterViewModel @Inject constructor(
) : ViewModel() {
    /**
     * Must be set before viewCreated, because building a filter item dereferences it with !!.
     */
    var context: Context? = null

    /**
     * True only when the filters span more than one type; when false, headers get no arrow icon.
     */
    private var isExpandCollapseAvailable = false

    sealed class Events {
        data class ShowError(val errorTextRes: Int?) : Events()
        data class ShowToast(val textRes: Int) : Events()
        data class LoadingSetVisible(val isLoading: Boolean) : Events()
        object Dismiss : Events()
    }

    /**
     * receiveAsFlow hands each event to a single collector, so an event is consumed once.
     */
    private val eventChannel = Channel<Events>(Channel.BUFFERED)
    val eventsFlow: Flow<Events> = eventChannel.receiveAsFlow()

    private val _itemsUiState = MutableStateFlow(emptyList<BottomFilterItem>())
    val itemsUiState: StateFlow<List<BottomFilterItem>> = _itemsUiState.asStateFlow()

    private var filters = emptyList<Filter>()
    /**
     * Every type starts expanded; a type missing from the map reads as collapsed.
     */
    private val expandStatus: HashMap<FilterType, Boolean> by lazy {
        hashMapOf<FilterType, Boolean>().also { item: HashMap<FilterType, Boolean> ->
            FilterType.values().forEach {
                item[it] = true
            }
        }
    }
    /**
     * A missing key reads as false, so long groups start truncated.
     */
    private val showAllStatus = hashMapOf<FilterType, Boolean>()

    fun viewCreated(filters: List<Filter>) {
        this.filters = filters

        setupExpandCollapseAvailability()

        refreshFiltersUi()
    }

    fun itemClicked(item: BottomFilterItem) {
        when (item) {
            is BottomFilterItem.Filter -> handleFilterClicked(item)
            is BottomFilterItem.Button -> handleButtonClicked(item)
            else -> {}
        }
    }

    fun headerArrowClicked(item: BottomFilterItem.Header) {
        // An id that matches no type returns without rebuilding the list.
        val itemType = FilterType.values().firstOrNull { it.id == item.id } ?: return

        expandStatus[itemType] = (expandStatus[itemType] == true).not()

        refreshFiltersUi()
    }

    fun resetClicked() {
        resetFilters()
    }

    fun doneClicked() {
        viewModelScope.launch {
            eventChannel.send(Events.Dismiss)
        }
    }

    /**
     * Returns the list as last replaced by a reset or a filter click, with current selection
     * flags.
     */
    fun getFinalFilters() = filters


    private fun setupExpandCollapseAvailability() {
        // Counts the types that have at least one filter. For example, filters that are all
        // ROASTER give a count of 1, so arrows stay hidden.
        isExpandCollapseAvailable = FilterType.values().count {
            filters.any { filter -> filter.type == it }
        } > 1
    }

    private fun refreshFiltersUi() {
        _itemsUiState.value = makeAdapterList(filters)
    }

    /**
     * Groups always appear in this fixed order. Filters whose type is not one of these four never
     * reach the list.
     */
    private fun makeAdapterList(filters: List<Filter>): List<BottomFilterItem> {
        val list = mutableListOf<BottomFilterItem>()

        list.addAll(
            mapFiltersToFilterGroup(FilterType.FOR_SALE, filters)
        )
        list.addAll(
            mapFiltersToFilterGroup(FilterType.CUP_SIZE, filters)
        )
        list.addAll(
            mapFiltersToFilterGroup(FilterType.ROASTER, filters)
        )
        list.addAll(
            mapFiltersToFilterGroup(FilterType.COUNTRY, filters)
        )

        return list
    }

    private fun mapFiltersToFilterGroup(
        filterType: FilterType,
        filters: List<Filter>
    ): List<BottomFilterItem> {
        val resultGroup = mutableListOf<BottomFilterItem>()

        val group = filters
            .filter { filter ->
                filter.type == filterType
            }
            .map { mapToAdapterItem(it) }

        if(group.isEmpty()) {
            return emptyList()
        }

        // Example: three COUNTRY filters give a header followed by the items; one filter gives
        // just the item.
        if (group.size >= MIN_GROUP_ITEMS_FOR_HEADER) {
            resultGroup.add(0, mapToAdapterItem(filterType))
        }

        if (expandStatus[filterType] == true) {
            resultGroup.addAll(
                if (showAllStatus[filterType] == true || group.size <= MAX_GROUP_ITEMS_BY_DEFAULT)
                    group
                else
                    group.subList(0, MAX_GROUP_ITEMS_BY_DEFAULT)
            )
            // Example: eight filters with show-all off give a header, five items and a "show all"
            // button. With show-all on, they give a header, all eight items and a "show less"
            // button.
            if (group.size > MAX_GROUP_ITEMS_BY_DEFAULT) {
                val textRes =
                    if (showAllStatus[filterType] == true)
                        R.string.bottom_filter_show_less
                    else
                        R.string.bottom_filter_show_all
                resultGroup.add(
                    BottomFilterItem.Button(
                        id = filterType.showAllBtnId,
                        text = TextComb.ResId(textRes)
                    )
                )
            }
        }

        return resultGroup
    }

    /**
     * The icon is null when collapsing is unavailable. Otherwise it is the up arrow when the group
     * is expanded and the down arrow when collapsed.
     */
    private fun mapToAdapterItem(filterType: FilterType): BottomFilterItem {
        return BottomFilterItem.Header(
            id = filterType.id,
            text = TextComb.ResId(filterType.nameRes),
            expandIconRes =
            if (isExpandCollapseAvailable) {
                if (expandStatus[filterType] == true) {
                    R.drawable.ic_bottom_filter_arrow_top
                } else {
                    R.drawable.ic_bottom_filter_arrow_bot
                }
            } else
                null
        )
    }

    /**
     * Passes the localisation key's name and the plain name to localise. Selected filters get
     * azure text and the enabled radio icon.
     */
    private fun mapToAdapterItem(item: Filter): BottomFilterItem.Filter {
        return BottomFilterItem.Filter(
            id = item.id,
            countryName = TextComb.Str(
                localise(context!!, item.localisationKeys?.name, item.name)
            ),
            countryTextColor = if (item.isSelected) R.color.azure else R.color._Black,
            radioButtonIconRes = if (item.isSelected) {
                R.drawable.ic_bottom_filter_radio_button_enabled
            } else {
                R.drawable.bg_bottom_filter_radio_button_disabled
            },
            type = item.type
        )
    }

    private fun resetFilters() {
        // copy keeps every other field and clears only the selection.
        filters = filters.map {
            it.copy(isSelected = false)
        }

        refreshFiltersUi()
    }

    private fun handleFilterClicked(item: BottomFilterItem.Filter) {
        filters = filters.map {
            // Matching uses both id and type, so equal ids in different groups toggle
            // independently. Other filters in the same group are left as they are, so several can
            // be selected at once.
            if (it.id == item.id && it.type == item.type) {
                it.copy(isSelected = !it.isSelected)
            } else {
                it
            }
        }

        refreshFiltersUi()
    }

    private fun handleButtonClicked(item: BottomFilterItem.Button) {
        // Maps the button id back to its type. An unknown id changes nothing, but the list is
        // still rebuilt.
        FilterType.values()
            .firstOrNull { it.showAllBtnId == item.id }
            ?.let {
                showAllStatus[it] = (showAllStatus[it] == true).not()
            }

        refreshFiltersUi()
    }

}
