/*
 * Shows a filterable list of notifications whose contents, toolbar state and navigation all come
 * from NotificationsViewModel. User input (back, filter tabs, grouping selector, multiselect bar
 * buttons, scroll position, item and avatar taps) goes to the view model. Four flows, collected
 * while the view is at least STARTED, push list data, one-off events, view state and loading state
 * back into the views. A receiver registered in onResume and removed in onPause asks the view
 * model to reload notifications whenever it fires.
 */
package co.mirafen.morning.ui.notifications

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.mirafen.morning.R
import co.mirafen.morning.databinding.FragmentNotificationsBinding
import co.mirafen.morning.service.NotificationReceiver
import co.mirafen.morning.ui.home.recipe.adapter.RecentRecipeAdapter
import co.mirafen.morning.ui.home.recipe.adapter.RecipeDividerDecoration
import co.mirafen.morning.ui.util.FragmentViewBindingDelegate
import co.mirafen.morning.ui.util.clearDecorations
import co.mirafen.morning.ui.widget.RecipeItemFilter
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class NotificationsFragment :
    Hilt_NotificationsFragment(R.layout.fragment_notifications) {

    /**
     * Created anew in every onResume and released in onPause, so lifecycle order guarantees it is
     * set before onPause reads it.
     */
    private lateinit var notificationReceiver: NotificationReceiver
    private lateinit var onSwitchButtonListener: RecipeItemFilter.OnItemChangeListener

    val viewModel: NotificationsViewModel by viewModels()
    val binding: FragmentNotificationsBinding by FragmentViewBindingDelegate(FragmentNotificationsBinding::class.java, this)

    /**
     * Built once per fragment instance on first use and reused across view recreations; it is
     * given the view model's scope rather than the view's, and routes item and avatar taps
     * straight to the view model.
     */
    val notificationAdapter: RecentRecipeAdapter by lazy {
        RecentRecipeAdapter(
            viewModel.viewModelScope,
            itemClickListener = { item -> viewModel.itemClicked(item) },
            avatarClickedListener = { item -> viewModel.itemAvatarClicked(item) },
        )
    }

    /**
     * Only builds the listener, without registering it; a tab tap passes its position, for example
     * 2 for the third tab (Unread), to filterClicked.
     */
    private fun setOnSwitchButtonListener(): RecipeItemFilter.OnItemChangeListener {
        return object : RecipeItemFilter.OnItemChangeListener {
            override fun onButtonSwitched(position: Int) {
                viewModel.filterClicked(position)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initializeViews()
        initializeNotifications()
    }

    private fun initializeViews() {
        binding.toolbar.setNavigationOnClickListener { popBackStack() }
        onSwitchButtonListener = setOnSwitchButtonListener()

        binding.filterView.setOnSwitchButtonListener(onSwitchButtonListener)
        // The filter's enum ordinal is used as the tab index, so the enum's declaration order must
        // match the All, Read, Unread order of the items below.
        binding.filterView.selectTab(viewModel.filter.ordinal)

        // Each item uses its string resource as both its id and its label.
        binding.filterView.setItems(
            listOf(
                RecipeItemFilter.RecipeItem(id = R.string.all, stringId = R.string.all),
                RecipeItemFilter.RecipeItem(id = R.string.read, stringId = R.string.read),
                RecipeItemFilter.RecipeItem(id = R.string.unread, stringId = R.string.unread)
            )
        )

        with(binding.selectorView) {
            setOnClickListener {
                // Sends isChecked as read at click time; the view-state collector later writes
                // isSelectorChecked back into the same view.
                viewModel.groupNotificationsClicked(isChecked)
            }
        }

        with(binding.multiSelectionOptionsBar) {
            clearAction.setOnClickListener {
                viewModel.multiselectClicked(NotificationsViewModel.MultiselectActions.CLEAR)
            }
            mainAction.setOnClickListener {
                viewModel.multiselectClicked(NotificationsViewModel.MultiselectActions.REMOVE)
            }
            optionalAction.setOnClickListener {
                viewModel.multiselectClicked(NotificationsViewModel.MultiselectActions.MARK_AS_READ)
            }
        }

        with(binding.recyclerView) {
            // Ensures that the list ends up with exactly one divider decoration.
            clearDecorations()
            addItemDecoration(RecipeDividerDecoration(context))
            adapter = notificationAdapter

            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // The cast requires a LinearLayoutManager, and any other manager throws
                    // ClassCastException; this runs on every scroll and may report
                    // RecyclerView.NO_POSITION (-1) when no item is visible.
                    val lastVisiblePosition =
                        (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                    viewModel.handleScrolled(lastVisiblePosition)
                }
            })
        }
    }

    private fun initializeNotifications() {
        viewLifecycleOwner.lifecycleScope.launch {
            // The child coroutines are cancelled when the view drops below STARTED and relaunched
            // on return, so notifications are fetched again each time the fragment restarts.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.retrieveNotifications(true, true) }
                launch {
                    viewModel.notificationsStateFlow.collectLatest { state ->
                        // Reset the list so fresh data is not diffed against the previous items
                        if (state.isNewData) notificationAdapter.submitList(null)
                        // refreshState runs only after the adapter has committed this list, so the
                        // view model acts once the displayed items match state.items.
                        notificationAdapter.submitList(state.items) { viewModel.refreshState() }
                    }
                }
                launch {
                    // Any event type other than these three is ignored.
                    viewModel.eventsFlow.collectLatest { event ->
                        when (event) {
                            is NotificationsViewModel.Events.OpenFirmwareUpdate -> navigateToFirmwareUpdateFragment(
                                event.coffeeMachine
                            )
                            is NotificationsViewModel.Events.OpenBrew -> navigateToBrew(event.recipe)
                            is NotificationsViewModel.Events.HandleError -> showError(event.throwable)
                            else -> { }
                        }
                    }
                }
                launch {
                    // The selector is hidden exactly when the empty view is shown. The
                    // mark-as-read action appears only when the view model reports an unread item
                    // among the selection.
                    viewModel.viewStateFlow.collectLatest { viewState ->
                        with(binding) {
                            selectorView.isChecked = viewState.isSelectorChecked
                            multiSelectionOptionsBar.mainAction.text =
                                viewState.multiselectActionButtonText.buildCharSequence(requireContext())
                            multiSelectionOptionsBar.selectedCount.text =
                                viewState.multiselectCounterText.buildCharSequence(requireContext())
                            multiSelectionOptionsBar.root.visibility =
                                if (viewState.isMultiselectViewVisible) View.VISIBLE else View.GONE
                            multiSelectionOptionsBar.optionalAction.visibility =
                                if (viewState.isMultiselectUnreadSelected) View.VISIBLE else View.GONE
                            emptyView.root.visibility =
                                if (viewState.isEmptyViewVisible) View.VISIBLE else View.GONE
                            selectorView.visibility =
                                if (viewState.isEmptyViewVisible) View.GONE else View.VISIBLE
                        }
                    }
                }
                launch {
                    viewModel.loadingStateFlow.collectLatest { isLoading ->
                        if (isLoading) showLoadingIndicator()
                        else hideLoadingIndicator()
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Each trigger of the receiver reruns the same full reload that the lifecycle collector
        // starts.
        notificationReceiver = NotificationReceiver()
        notificationReceiver.registerReceiver(requireContext()) {
            viewModel.retrieveNotifications(true, true)
        }
    }

    override fun onPause() {
        // Unregisters before super.onPause, pairing with the registration made in onResume.
        notificationReceiver.unregisterReceiver(requireContext())
        super.onPause()
    }
}
