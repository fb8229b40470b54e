/*
 * Runs a coffee machine pairing flow as a ViewPager2 of onboarding pages that the user cannot
 * swipe, so only the prev/next buttons, the skip menu item and view-model events change the page.
 * Each page change reaches updateNavigation through onPageSelected, which sets the toolbar and
 * button state for that position, while the state widget is given a matching Idle index
 * separately. Events are collected per view and can jump to fixed pages. The back callback is
 * built once in onCreate, attached to each new view and detached in onDestroyView.
 */
package co.mirafen.morning.ui.coffeemachine.pairing.flow

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import co.mirafen.morning.R
import co.mirafen.morning.databinding.FragmentConnectionFlowBinding
import co.mirafen.morning.model.CoffeeMachine
import co.mirafen.morning.model.OnboardingMachine
import co.mirafen.morning.model.OnboardingStep
import co.mirafen.morning.ui.coffeemachine.pairing.OnboardingAdapter
import co.mirafen.morning.ui.coffeemachine.pairing.flow.ConnectionFlowViewModel.ConnectionFlowEvents
import co.mirafen.morning.ui.util.BackButtonObservable
import co.mirafen.morning.ui.util.FragmentViewBindingDelegate
import co.mirafen.morning.ui.widget.ConnectionFlowStateWidget.ConnectionFlowState
import co.mirafen.morning.util.ui.layout
import co.mirafen.morning.util.ui.setPage
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint
class ConnectionFlowFragment : Hilt_ConnectionFlowFragment(R.layout.fragment_connection_flow) {

    private val viewModel: ConnectionFlowViewModel by viewModels()
    private val binding by FragmentViewBindingDelegate(FragmentConnectionFlowBinding::class.java, this)
    private val args: ConnectionFlowFragmentArgs by navArgs()

    /**
     * Taken from the navigation args and handed to the pager adapter; it may be null.
     */
    private var coffeeMachine: CoffeeMachine? = null
    /**
     * Both lateinit fields are set in onViewCreated before any listener or event collector can
     * read them.
     */
    private lateinit var onboardingMachine: OnboardingMachine
    private lateinit var onboardingStep: OnboardingStep
    /**
     * The page most recently requested through prev or next, which is also the index given to the
     * state widget.
     */
    private var indicatorPos: Int = 0

    private lateinit var onBackPressedCallback: OnBackPressedCallback

    override fun onCreate(savedInstanceState: Bundle?) {
        onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                showConfirmCancellationProcessDialog()
            }
        }
        // Created once per fragment instance and registered for each view in onViewCreated.
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        // Detaches the callback along with the view; onViewCreated adds the same instance again
        // for the next view.
        onBackPressedCallback.remove()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered against viewLifecycleOwner, so it only intercepts back presses while this
        // view is started.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback)

        coffeeMachine = args.coffeeMachine
        onboardingMachine = args.machineSubtype.layout(resources)
        // last() throws NoSuchElementException if the steps list is empty; this step's additional
        // text becomes the title while searching.
        onboardingStep = onboardingMachine.steps.last()

        binding.wStateMachine.updateImage(onboardingMachine.flowbarIcons.icon)

        addListeners()
        eventsListener()
    }

    private fun addListeners() = with(binding) {
        toolbar.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.action_skip -> {
                    wStateMachine.updateFlowState(ConnectionFlowState.Idle(3))
                    // Jumps to page 4 without animation; onPageSelected then clears the menu and
                    // hides both buttons.
                    machinePager.setPage(4, false)
                    true
                }
                else -> false
            }
        }

        toolbar.setNavigationOnClickListener { showConfirmCancellationProcessDialog() }

        machinePager.adapter =
            OnboardingAdapter(this@ConnectionFlowFragment, coffeeMachine, args.machineSubtype)
        // With swiping off, every position change comes from code in this fragment.
        machinePager.isUserInputEnabled = false
        machinePager.registerOnPageChangeCallback(onPageChangeCallback())

        prevBtn.setOnClickListener {
            // From page 2, prev sets indicatorPos to 1, moves the widget to Idle(1) and then pages
            // to 1. There is no bounds check here; the button is hidden on pages 0 and 4.
            indicatorPos = machinePager.currentItem - 1
            wStateMachine.updateFlowState(ConnectionFlowState.Idle(indicatorPos))
            machinePager.setPage(indicatorPos)
        }

        nextBtn.setOnClickListener {
            indicatorPos = machinePager.currentItem + 1
            wStateMachine.updateFlowState(ConnectionFlowState.Idle(indicatorPos))
            machinePager.setPage(indicatorPos)
        }
    }

    private fun eventsListener() {
        // Collected in the view's lifecycleScope, so collection stops with the view and starts
        // again for each new one.
        viewModel.eventsFlow.onEach { event ->
            binding.apply {
                when {
                    event == ConnectionFlowEvents.BackOnTop -> {
                        // Returns to the first page without animation; updateNavigation(0)
                        // re-inflates the menu if page 4 cleared it.
                        machinePager.setPage(0, false)
                        wStateMachine.updateFlowState(ConnectionFlowState.Idle(0))
                    }
                    event == ConnectionFlowEvents.BackOnConfigure -> {
                        // Returns to page 3 and restores the skip menu and both buttons, which
                        // page 4 removed or hid.
                        wStateMachine.updateFlowState(ConnectionFlowState.Idle(3))
                        machinePager.setPage(3)
                        toolbar.inflateMenu(R.menu.onboarding_menu)
                        prevBtn.visibility = View.VISIBLE
                        nextBtn.visibility = View.VISIBLE
                    }
                    event is ConnectionFlowEvents.FlowState -> {
                        // The widget always gets the new state first; only the cases below also
                        // change the pager or toolbar.
                        wStateMachine.updateFlowState(event.state)
                        when (event.state) {
                            ConnectionFlowState.Idle(4) -> {
                                machinePager.setPage(4)
                                toolbar.title = getString(R.string.prepare_machine)
                                toolbar.subtitle = ""
                            }
                            ConnectionFlowState.Searching -> {
                                toolbar.title = onboardingStep.additional
                            }
                            ConnectionFlowState.Connected -> {
                                toolbar.title = ""
                                toolbar.subtitle = ""
                                // Removing the navigation icon leaves no toolbar way back to the
                                // cancellation dialog.
                                toolbar.navigationIcon = null

                                // Once connected, the activity's back button leaves the flow
                                (activity as? BackButtonObservable)?.backButtonLiveData?.observe(
                                    viewLifecycleOwner
                                ) {
                                    // Tied to viewLifecycleOwner, so this observer is dropped when
                                    // the view is destroyed.
                                    popBackStack()
                                }
                            }
                            else -> Unit
                        }
                    }
                }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun onPageChangeCallback() = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            updateNavigation(position)
        }
    }

    private fun updateNavigation(position: Int) {
        binding.apply {
            when (position) {
                0 -> {
                    // Inflating only when nothing is visible keeps a repeat visit to page 0 from
                    // adding the menu items twice.
                    if (!toolbar.menu.hasVisibleItems()) {
                        toolbar.inflateMenu(R.menu.onboarding_menu)
                    }
                    toolbar.title = getString(R.string.prepare_machine)
                    nextBtn.text = getString(R.string.next)
                    wStateMachine.visibility = View.VISIBLE
                    nextBtn.visibility = View.VISIBLE
                    prevBtn.visibility = View.GONE
                }
                1 -> {
                    // Pages 1 to 3 each change a single control and depend on the state left by
                    // the page before. For example, moving from 0 to 1 only shows prev.
                    prevBtn.visibility = View.VISIBLE
                }
                2 -> {
                    nextBtn.text = getString(R.string.next)
                }
                3 -> {
                    nextBtn.text = getString(R.string.next)
                }
                4 -> {
                    // The last page removes skip and both buttons, so leaving it depends on the
                    // view-model events above.
                    toolbar.menu.clear()
                    prevBtn.visibility = View.GONE
                    nextBtn.visibility = View.GONE
                }
            }
        }
    }
}
