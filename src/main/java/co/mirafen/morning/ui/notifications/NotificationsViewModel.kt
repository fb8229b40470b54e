/*
 * Drives the notifications screen by loading pages of 20 notifications through a use case,
 * filtered by read state, and publishing derived list items, selection view state and a loading
 * flag as flows. Paging works like a cursor held in currentDate. A fresh load starts from a date
 * built by DateUtil, and each later page starts from the creation date of the last loaded
 * notification. Selection is kept as ids in selectedItemsIds, and each change to it or to the list
 * is followed by refreshList and refreshState. Marking as read and deleting reload from the first
 * page afterwards, and taps on recipe or firmware items end in one-shot events on a buffered
 * channel.
 */
package co.mirafen.morning.ui.notifications

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import co.mirafen.morning.R
import co.mirafen.morning.data.usecase.notifications.DeleteNotificationsUseCase
import co.mirafen.morning.data.usecase.notifications.GetNotificationsUseCase
import co.mirafen.morning.data.usecase.notifications.MarkAsReadUseCase
import co.mirafen.morning.data.usecase.recipe.GetRecipeUseCase
import co.mirafen.morning.model.CoffeeMachine
import co.mirafen.morning.model.Notification
import co.mirafen.morning.model.Recipe
import co.mirafen.morning.service.CoffeeMachineManager
import co.mirafen.morning.ui.home.recipe.adapter.RecentRecipeItem
import co.mirafen.morning.ui.util.DateUtil
import co.mirafen.morning.ui.util.TextComb

import com.lokalise.sdk.LokaliseResources

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class NotificationsViewModel @Inject constructor(
    @ApplicationContext val appContext: Context,
    private val getRecipeUseCase: GetRecipeUseCase,
    private val notificationListGetFromUserUseCase: GetNotificationsUseCase,
    internal val markAsReadUseCase: MarkAsReadUseCase,
    private val deleteNotificationsUseCase: DeleteNotificationsUseCase,
    private val coffeeMachineManager: CoffeeMachineManager,
) : ViewModel() {

    /**
     * Used by getLocalisedString to resolve notification localisation keys to string ids at
     * runtime.
     */
    val res = LokaliseResources(appContext)

    sealed class Events {
        data class OpenBrew(val recipe: Recipe) : Events()
        data class OpenFirmwareUpdate(val notification: Notification, val coffeeMachine: CoffeeMachine) : Events()
        data class HandleError(val throwable: Throwable) : Events()
    }

    /**
     * Buffered, so events sent while nothing collects wait in the channel. Through receiveAsFlow,
     * each event reaches only one collector.
     */
    internal val eventChannel = Channel<Events>(Channel.BUFFERED)
    val eventsFlow = eventChannel.receiveAsFlow()

    data class ViewState(
        val isSelectorChecked: Boolean,
        val isEmptyViewVisible: Boolean,
        val isMultiselectViewVisible: Boolean,
        val isMultiselectUnreadSelected: Boolean,
        val selectedFilter: NotificationToggleFilter,
        val multiselectCounterText: TextComb,
        val multiselectActionButtonText: TextComb,
    )

    /**
     * Starts with the multiselect bar hidden, the ALL filter and an empty counter. refreshState
     * later fills it from the loaded data.
     */
    private val viewState = MutableStateFlow(
        ViewState(
            isSelectorChecked = false,
            isEmptyViewVisible = false,
            isMultiselectViewVisible = false,
            selectedFilter = NotificationToggleFilter.ALL,
            isMultiselectUnreadSelected = true,
            multiselectCounterText = TextComb.Str(""),
            multiselectActionButtonText = TextComb.ResId(R.string.remove),
        )
    )
    val viewStateFlow = viewState.asStateFlow()

    data class ItemsViewState(
        val isNewData: Boolean = false,
        val items: List<RecentRecipeItem>
    )

    /**
     * Backed by a StateFlow, so an ItemsViewState equal to the current one is not emitted again.
     */
    private val notificationsState = MutableStateFlow(ItemsViewState(isNewData = true, items = emptyList()))
    val notificationsStateFlow = notificationsState.asSharedFlow()

    /**
     * True until the first retrieveNotifications run finishes.
     */
    private val loadingState = MutableStateFlow(true)
    val loadingStateFlow = loadingState.asStateFlow()

    enum class NotificationToggleFilter {
        ALL, READ, UNREAD
    }

    /**
     * Changed only by filterClicked. retrieveNotifications reads it to choose the read flag passed
     * to the use case.
     */
    var filter = NotificationToggleFilter.ALL
        private set

    enum class MultiselectActions {
        CLEAR,
        MARK_AS_READ,
        REMOVE,
    }

    /**
     * Holds all pages loaded so far. A fresh load replaces it and a next-page load appends to it.
     */
    internal var notifications = listOf<Notification>()

    /**
     * Stores ids rather than items, so the selection survives reloads. After each retrieval it is
     * pruned to ids that are still loaded.
     */
    internal val selectedItemsIds = arrayListOf<Int>()

    private var retrieveNotificationsJob: Job? = null

    /**
     * Null means the next request builds a new start date. Otherwise it holds the createdDate of
     * the last loaded item.
     */
    private var currentDate: String? = null

    /**
     * Set when a page returns fewer than 20 items or a request fails. Only abortPagination clears
     * it.
     */
    private var isLoadMoreEnd = false
    /**
     * Blocks handleScrolled from starting overlapping page loads. It starts as true, so scrolling
     * before the first load finishes does nothing.
     */
    private var isRetrievingNotifications = true


    /**
     * Cancels any running load, so only the newest request writes results. With abortPagination
     * true, the cursor and end flag are reset and the result replaces the list. Otherwise the
     * result is appended.
     */
    fun retrieveNotifications(abortPagination: Boolean, isNewData: Boolean) {
        if (abortPagination) abortPagination()
        retrieveNotificationsJob?.cancel()
        retrieveNotificationsJob = viewModelScope.launch {
            if (currentDate == null) currentDate = DateUtil.buildDateForRequest()
            isRetrievingNotifications = true

            // ALL passes no read flag, READ passes true and UNREAD passes false. Every branch asks
            // for 20 items from the same cursor.
            val result = when (filter) {
                NotificationToggleFilter.ALL -> notificationListGetFromUserUseCase.perform(20, currentDate!!)

                NotificationToggleFilter.READ -> notificationListGetFromUserUseCase.perform(20, currentDate!!, true)

                NotificationToggleFilter.UNREAD -> notificationListGetFromUserUseCase.perform(20, currentDate!!, false)
            }

            runCatching {
                val list = result.getOrThrow()
                // For example, 20 items are already loaded and the next page returns 5. The list
                // grows to 25, and isLoadMoreEnd becomes true because 5 is less than 20.
                notifications = if (abortPagination) list else notifications.toMutableList().apply { addAll(list) }

                if (list.size < 20) isLoadMoreEnd = true
            }.onFailure {
                // A failed fresh load empties the list, while a failed next page keeps what was
                // loaded. In both cases paging stops until the next reset.
                if (abortPagination) notifications = listOf()
                isLoadMoreEnd = true
            }
            setLoading(false)

            isRetrievingNotifications = false

            // Removes selected ids whose notifications are gone, for example after a filter change
            // or a deletion.
            selectedItemsIds.removeIf { it !in notifications.map { it.id } }
            refreshList(isNewData)
            refreshState()
        }
    }

    /**
     * Asks for the next page when the last visible position is within the last two items. With 20
     * loaded, positions 18 and 19 qualify. Negative positions are ignored.
     */
    fun handleScrolled(lastVisibleItemPosition: Int) {
        if (lastVisibleItemPosition >= 0 && lastVisibleItemPosition >= notifications.size - 2) {
            if (isLoadMoreEnd) return
            if (isRetrievingNotifications) return
            // Set before the call, so repeated scroll events cannot start a second load while this
            // one is pending.
            isRetrievingNotifications = true
            // An empty list gives null here, and retrieveNotifications then builds a new start
            // date.
            currentDate = notifications.lastOrNull()?.createdDate
            retrieveNotifications(abortPagination = false, isNewData = false)
        }
    }

    /**
     * Makes the next retrieval start over from a new date, with paging enabled again.
     */
    private fun abortPagination() {
        currentDate = null
        isRetrievingNotifications = false
        isLoadMoreEnd = false
    }

    private fun makeAdapterList(notifications: List<Notification>) = when {
        notifications.isEmpty() -> emptyList()
        else -> arrayListOf<RecentRecipeItem>().apply {
            addAll(notifications.map { mapToAdapterItem(it) })
        }
    }

    /**
     * Whether an item shows as selected depends on selectedItemsIds, so the list must be rebuilt
     * after each selection change. A missing roaster gives no logo and an empty name.
     */
    private fun mapToAdapterItem(notification: Notification): RecentRecipeItem {
        val timeLabel = DateUtil.buildNotificationItemTime(notification.createdDate)
        val logo = notification.notificationMeta.roaster?.logoUrl
        val isSelected = selectedItemsIds.contains(notification.id)
        val roasterName = notification.notificationMeta.roaster?.name ?: ""
        val message = getLocalisedString(
            localisedStringKey = notification.notificationMeta.localisationKeys.message,
            params = notification.notificationMeta.localisationValues.message,
            nonLocalizedMessage = notification.message
        )

        return notification.toAdapterItem(
            time = timeLabel,
            avatarUrl = logo,
            ownerName = roasterName,
            notificationType = notification.notificationType,
            isSelectedIconVisible = isSelected,
            description = message
        )
    }

    private fun refreshList(isNewData: Boolean = false) {
        notificationsState.value = ItemsViewState(isNewData = isNewData, items = makeAdapterList(notifications))
    }

    /**
     * Derives the header state from the list and the selection. The counter shows how many
     * selected ids are still in the loaded list.
     */
    fun refreshState() {
        val current = viewState.value
        // The sizes must match and the id sets must be equal. For example, 3 loaded and 3 selected
        // but with one id different leaves the selector unchecked.
        val allSame = selectedItemsIds.size == notifications.size && notifications.isNotEmpty() && areListSame()

        val selectedItems = notifications.filter { selectedItemsIds.contains(it.id) }

        viewState.value = current.copy(
            isSelectorChecked = allSame,
            isEmptyViewVisible = notifications.isEmpty(),
            isMultiselectViewVisible = isMultiSelectViewVisible(),
            isMultiselectUnreadSelected = selectedItems.any { !it.isRead },
            multiselectCounterText = TextComb.ResId(R.string.recipe_multi_select_count, listOf(TextComb.Str(getNumberOfSameIds().toString())))
        )
    }

    /**
     * Checks containment in both directions, so this is set equality that ignores order.
     */
    private fun areListSame(): Boolean {
        val ids = notifications.map { it.id }
        return ids.containsAll(selectedItemsIds) && selectedItemsIds.containsAll(ids)
    }

    private fun getNumberOfSameIds(): Int {
        val ids = notifications.map { it.id }.toSet()
        val intersect = ids.intersect(selectedItemsIds.toSet())
        return intersect.size
    }

    /**
     * Select all or none: the selection is cleared, then filled with every loaded id when checked.
     */
    fun groupNotificationsClicked(isChecked: Boolean) {
        viewState.value = viewState.value.copy(isSelectorChecked = isChecked)

        selectedItemsIds.clear()
        if (isChecked) selectedItemsIds.addAll(notifications.map { it.id })
        refreshList()
        refreshState()
    }

    fun itemAvatarClicked(item: RecentRecipeItem) {
        if (item is RecentRecipeItem.Notification) {
            val selectedIndex = selectedItemsIds.firstOrNull { it == item.id }
            // Toggles the item: removes its id if present, otherwise adds it.
            selectedIndex?.let { selectedItemsIds.remove(it) } ?: let { selectedItemsIds.add(item.id) }
        } else return
        refreshList()
        refreshState()
    }

    /**
     * An unread item is marked as read in its own coroutine, which later reloads the first page.
     * Only recipe and firmware items lead anywhere.
     */
    fun itemClicked(item: RecentRecipeItem) {
        if (item !is RecentRecipeItem.Notification) return
        if (!item.isRead) markAsRead(listOf(item.id))
        when (item.notificationType) {
            Notification.NotificationType.RECIPE -> {
                setLoading(true)
                getRecipe(item.id)
            }

            Notification.NotificationType.FIRMWARE -> {
                setLoading(true)
                navigateFirmwareUpdate(item)
            }

            else -> return
        }
    }

    /**
     * The position indexes the enum order ALL, READ, UNREAD. The old list and selection are
     * dropped before a fresh first-page load.
     */
    fun filterClicked(position: Int) {
        filter = NotificationToggleFilter.entries[position]
        selectedItemsIds.clear()
        notifications = emptyList()
        setLoading(true)
        retrieveNotifications(abortPagination = true, isNewData = true)
    }

    fun multiselectClicked(action: MultiselectActions) {
        when (action) {
            MultiselectActions.CLEAR -> handleMultiselectClear()
            // Passes the live selection list itself, not a copy.
            MultiselectActions.MARK_AS_READ -> markAsRead(selectedItemsIds, isMultiselect = true)
            MultiselectActions.REMOVE -> remove()
        }
    }

    /**
     * After success, loaded items whose ids are selected are flagged read locally and the
     * selection is cleared. Whatever the outcome, loading is switched off and the first page is
     * reloaded.
     */
    private fun markAsRead(ids: List<Int>, isMultiselect: Boolean = false) {
        viewModelScope.launch {
            if (isMultiselect) setLoading(true)
            val result = markAsReadUseCase.perform(ids)
            runCatching {
                result.getOrThrow()
                notifications.forEach {
                    if (selectedItemsIds.contains(it.id)) it.isRead = true
                }
                handleMultiselectClear()
            }.onFailure {
                viewModelScope.launch {
                    // TODO handle error
                }
            }
            setLoading(false)
            retrieveNotifications(true, true)
        }
    }

    /**
     * Deletes the selected ids. On success, it drops them from the local list and clears the
     * selection, then reloads the first page whatever the outcome.
     */
    private fun remove() {
        viewModelScope.launch {
            setLoading(true)
            val result = deleteNotificationsUseCase.perform(selectedItemsIds)
            runCatching {
                result.getOrThrow()
                notifications = notifications.filter { !selectedItemsIds.contains(it.id) }
                handleMultiselectClear()
            }.onFailure {
                viewModelScope.launch {
                    // TODO handle error
                }
            }
            setLoading(false)
            retrieveNotifications(true, true)
        }
    }

    /**
     * Finds the notification by its own id, then fetches the recipe using notificationMeta.id. The
     * result is sent as OpenBrew on success or HandleError on failure.
     */
    private fun getRecipe(itemId: Int) {
        viewModelScope.launch {
            val item = notifications.firstOrNull { it.id == itemId } ?: return@launch
            val recipeId = item.notificationMeta.id
            val result = getRecipeUseCase.perform(recipeId)
            runCatching {
                val recipe = result.getOrThrow()
                viewModelScope.launch { eventChannel.send(Events.OpenBrew(recipe)) }
            }.onFailure {
                viewModelScope.launch { eventChannel.send(Events.HandleError(it)) }
            }
            setLoading(false)
        }
    }

    /**
     * Needs the current coffee machine state. If there is none, the loading flag is turned off and
     * no event is sent.
     */
    private fun navigateFirmwareUpdate(item: RecentRecipeItem) {
        val coffeeMachine = coffeeMachineManager.machineState.value ?: return setLoading(false)
        viewModelScope.launch {
            notifications.firstOrNull { it.id == item.id }?.let {
                eventChannel.send(Events.OpenFirmwareUpdate(it, coffeeMachine))
            }
            setLoading(false)
        }
    }

    private fun isMultiSelectViewVisible() = selectedItemsIds.isNotEmpty()

    internal fun setLoading(isLoading: Boolean) {
        loadingState.value = isLoading
    }

    /**
     * Clears the selection and republishes both flows, which hides the multiselect bar.
     */
    internal fun handleMultiselectClear() {
        selectedItemsIds.clear()
        refreshList()
        refreshState()
    }

    /**
     * Returns the plain message when there is no key or when getIdentifier returns 0 because no
     * such string resource exists. Otherwise it formats the resource with the parameters as format
     * arguments.
     */
    private fun getLocalisedString(localisedStringKey: String? = null, params: List<String> = emptyList(), nonLocalizedMessage: String): String {
        if (localisedStringKey == null) return nonLocalizedMessage
        var locString = nonLocalizedMessage
        val stringId = res.getIdentifier(localisedStringKey, "string", appContext.packageName)
        if (stringId != 0) locString = res.getString(stringId, *params.toTypedArray())
        return locString
    }
}
