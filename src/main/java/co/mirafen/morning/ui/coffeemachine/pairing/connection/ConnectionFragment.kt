/*
 * Drives the screen that pairs a coffee machine over Bluetooth LE and then joins it to a WiFi
 * network. It reads the machine and its subtype from the arguments and starts setup on every
 * resume. It then maps each ViewState that ConnectionViewModel emits to one method, which shows or
 * hides the child widgets for that stage. Most of those methods also report progress to
 * ConnectionFlowViewModel, which is shared with the parent fragment. Button clicks go back to the
 * two view models, and the buttons on the finished screen replace the navigation graph.
 */
package co.mirafen.morning.ui.coffeemachine.pairing.connection

import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import co.mirafen.morning.R
import co.mirafen.morning.databinding.FragmentConnectionBinding
import co.mirafen.morning.le.MorningMachineScanner
import co.mirafen.morning.model.CoffeeMachine
import co.mirafen.morning.model.MachineSubtype
import co.mirafen.morning.model.OnboardingStep
import co.mirafen.morning.ui.coffeemachine.pairing.connection.ConnectionViewModel.ViewState
import co.mirafen.morning.ui.coffeemachine.pairing.flow.ConnectionFlowViewModel
import co.mirafen.morning.ui.util.FragmentViewBindingDelegate
import co.mirafen.morning.ui.util.convertDpToPx
import co.mirafen.morning.ui.widget.ConnectionFlowStateWidget
import co.mirafen.morning.ui.widget.WidgetLinkingMachine
import co.mirafen.morning.util.ui.layout
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint
class ConnectionFragment : Hilt_ConnectionFragment(R.layout.fragment_connection) {

    /**
     * Scoped to the parent fragment, so this view model instance is shared with the parent;
     * requireParentFragment throws if this fragment is not nested in another fragment.
     */
    private val parentViewModel: ConnectionFlowViewModel by viewModels(ownerProducer = { requireParentFragment() })
    private val viewModel: ConnectionViewModel by viewModels()
    private val binding by FragmentViewBindingDelegate(FragmentConnectionBinding::class.java, this)

    /**
     * Created once per fragment instance; initViews attaches it to the RecyclerView of each new
     * view, so any list it holds outlives a view recreation.
     */
    private val wifiRecyclerAdapter = ScanResultAdapter()

    /**
     * Both lateinit fields are assigned in onViewCreated; setupFinished reads them, so events must
     * not reach it before the view exists.
     */
    private lateinit var type: MachineSubtype
    private lateinit var onboardingStep: OnboardingStep

    /**
     * Assigned in initViews, which may not have run, so every teardown path has to check
     * isInitialized before touching it.
     */
    private lateinit var objectAnimator: ObjectAnimator

    /**
     * Stays null when the arguments carry no machine; it is passed unchanged to every startSetup
     * call.
     */
    private var mCoffeeMachine: CoffeeMachine? = null
    /**
     * Tells startSetup whether resume follows a short pause. First onResume sees false; pause then
     * resume (for example over a system dialog) sees true; pause, stop, resume sees false again
     * because onStop runs after onPause.
     */
    private var isSearchEnabled: Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The nullable cast turns a missing argument into null rather than a ClassCastException;
        // the subtype line below uses a non-null cast and fails if that argument is absent.
        mCoffeeMachine = arguments?.getSerializable(MACHINE) as CoffeeMachine?

        type = arguments?.getSerializable(ARGS_SUBTYPE) as MachineSubtype

        // The last step of the subtype's layout supplies the description shown on the
        // setup-finished panel; last() throws NoSuchElementException if the step list is empty.
        val layout = type.layout(resources)
        onboardingStep = layout.steps.last()
        binding.wLinkingMachine.updateImage(layout.image)

        // initViews must come first so that the animator and the adapter exist before any event
        // handler that uses them can run.
        initViews()
        addListeners()
    }

    override fun onPause() {
        super.onPause()

        // Set here and cleared in onStop, so it is only true while the fragment is paused but
        // still started.
        isSearchEnabled = true
    }

    override fun onStop() {
        super.onStop()
        isSearchEnabled = false
        // Clearing the flag before forwarding the stop means the next resume after a full stop
        // restarts setup as a fresh search.
        viewModel.onStop()
    }

    override fun onResume() {
        super.onResume()
        // Runs on the first show and on every return to the foreground, so setup can restart
        // several times over one view's lifetime.
        viewModel.startSetup(mCoffeeMachine, isSearchEnabled)
    }

    override fun onDestroyView() {
        // Stops the infinite rotation so the animator does not keep animating a view that is being
        // destroyed.
        if (::objectAnimator.isInitialized) objectAnimator.cancel()
        super.onDestroyView()
    }

    private fun initViews() {
        // One full turn every 750 ms repeated forever, which is 80 turns a minute at a constant
        // speed because of the linear interpolator. searchingWiFiState starts it and
        // searchingWiFiResult cancels it.
        objectAnimator = ObjectAnimator.ofFloat(binding.widSearchingWifi.ibSearchWifi, View.ROTATION, 0f, 360f).apply {
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.RESTART
            duration = 750L
            interpolator = LinearInterpolator()
        }
        binding.widSearchingWifi.rvWifiNetworks.adapter = wifiRecyclerAdapter
    }

    private fun addListeners() {
        // Collected in the view lifecycle's scope, so collection is cancelled when the view is
        // destroyed and starts again for the next view. Each ViewState subtype maps to exactly one
        // handler method.
        viewModel.eventsFlow.onEach {
            when (it) {
                is ViewState.SearchingMachine -> searchingMachineState()
                is ViewState.LinkingMachine -> linkingMachineState(it.machineName)
                is ViewState.CheckPermission -> checkPermission()
                is ViewState.ShowMessage -> showMessage(it.title, it.message)
                is ViewState.RequestEnableLocation -> requestEnableLocation()
                is ViewState.RequestEnableBluetooth -> requestEnableBluetooth()
                is ViewState.NoMachineFound -> noMachineFound()
                is ViewState.LinkedMachine -> linkedMachineState()
                is ViewState.ConnectToWiFi -> readyToWiFiSearchState()
                is ViewState.SearchingWIFI -> searchingWiFiState()
                is ViewState.SearchingWIFIFinished -> searchingWiFiResult(it.wifiItems)
                is ViewState.ConfigureWiFi -> connectionToWiFi()
                is ViewState.SetupFinished -> setupFinished(it.coffeeMachine)
                is ViewState.ShowMessagePopup -> showMessageWithPopBack(it.message)
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // On the no-machine panel, start over sends the parent flow to its first step and back
        // sends it to the configure step.
        binding.widNoMachineFound.fabStartOver.setOnClickListener { parentViewModel.backOnTop() }
        binding.widNoMachineFound.fabBack.setOnClickListener { parentViewModel.backOnConfigure() }
        // Always passes true, so a manual retry is treated like a resume after a pause, whatever
        // the current flag value is.
        binding.widNoMachineFound.fabSearchAgain.setOnClickListener { viewModel.startSetup(mCoffeeMachine, true) }
        binding.widNoMachineFound.fabStartOver.setOnClickListener { parentViewModel.backOnTop() }
        binding.wLinkingMachine.setConnectToWiFiListener { viewModel.startSearchWiFi() }
        // Starts the connection for the tapped network and scrolls the list so the tapped row
        // stays in view.
        wifiRecyclerAdapter.setConnectClickListener { wifiNetwork, position ->
            viewModel.connectToWiFiNetwork(wifiNetwork)
            binding.widSearchingWifi.rvWifiNetworks.smoothScrollToPosition(position)
        }
        binding.widSearchingWifi.ibSearchWifi.setOnClickListener { viewModel.startSearchWiFi() }
        // Replacing the graph first lets the global action be resolved against the main navigation
        // graph instead of the pairing graph.
        binding.widSetupFinished.fabShowRecipes.setOnClickListener {
            findNavController().setGraph(R.navigation.main_navigation)
            findNavController().navigate(R.id.action_global_recipeFragment)
        }
        binding.widSetupFinished.fabBreCoffee.setOnClickListener {
            findNavController().setGraph(R.navigation.main_navigation)
            findNavController().navigate(R.id.action_global_brewFragment)
        }
    }

    /**
     * Shows only the machine-search widget and the title, and reports Idle(4) to the parent, the
     * same state that noMachineFound reports.
     */
    private fun searchingMachineState() {
        binding.wSearchingMachine.visibility = View.VISIBLE
        binding.wLinkingMachine.visibility = View.GONE
        binding.widNoMachineFound.root.visibility = View.GONE
        binding.widSearchingWifi.widNoNetworkFound.visibility = View.GONE
        binding.flFifthTitle.visibility = View.VISIBLE
        binding.widSearchingWifi.root.visibility = View.GONE

        parentViewModel.updateFlowState(ConnectionFlowStateWidget.ConnectionFlowState.Idle(4))
    }

    private fun linkingMachineState(machineName: String?) {
        // Machine-stage states push the linking widget down with a 222 dp top margin; the WiFi and
        // finished states set it back to 0 so the widget moves up to make room for the panels
        // below it.
        val wifiLinkingParams = binding.wLinkingMachine.layoutParams as ViewGroup.MarginLayoutParams

        wifiLinkingParams.setMargins(wifiLinkingParams.leftMargin, requireContext().convertDpToPx(222f).toInt(), wifiLinkingParams.rightMargin, wifiLinkingParams.bottomMargin)

        binding.wSearchingMachine.visibility = View.GONE

        binding.wLinkingMachine.updateViewState(WidgetLinkingMachine.LinkingViewState.LINKING, null)
        binding.wLinkingMachine.setMachineName(machineName)
        binding.wLinkingMachine.visibility = View.VISIBLE

        binding.widNoMachineFound.root.visibility = View.GONE
        binding.widSearchingWifi.widNoNetworkFound.visibility = View.GONE
        binding.flFifthTitle.visibility = View.VISIBLE
        binding.widSearchingWifi.root.visibility = View.GONE
    }

    /**
     * Differs from linkingMachineState in showing the LINKED widget state, reporting Linked to the
     * parent and hiding the title.
     */
    private fun linkedMachineState() {
        val wifiLinkingParams = binding.wLinkingMachine.layoutParams as ViewGroup.MarginLayoutParams

        wifiLinkingParams.setMargins(wifiLinkingParams.leftMargin, requireContext().convertDpToPx(222f).toInt(), wifiLinkingParams.rightMargin, wifiLinkingParams.bottomMargin)

        binding.wSearchingMachine.visibility = View.GONE

        binding.wLinkingMachine.updateViewState(WidgetLinkingMachine.LinkingViewState.LINKED, null)

        parentViewModel.updateFlowState(ConnectionFlowStateWidget.ConnectionFlowState.Linked)

        binding.wLinkingMachine.visibility = View.VISIBLE

        binding.widNoMachineFound.root.visibility = View.GONE
        binding.widSearchingWifi.widNoNetworkFound.visibility = View.GONE
        binding.flFifthTitle.visibility = View.GONE
        binding.widSearchingWifi.root.visibility = View.GONE
    }

    /**
     * Shows the same LINKED widget as linkedMachineState but leaves the parent's flow state and
     * the top margin as they are.
     */
    private fun readyToWiFiSearchState() {
        binding.flFifthTitle.visibility = View.GONE
        binding.flFifthTitle.visibility = View.GONE

        binding.wSearchingMachine.visibility = View.GONE

        binding.wLinkingMachine.updateViewState(WidgetLinkingMachine.LinkingViewState.LINKED, null)
        binding.wLinkingMachine.visibility = View.VISIBLE

        binding.widNoMachineFound.root.visibility = View.GONE
        binding.widSearchingWifi.widNoNetworkFound.visibility = View.GONE
        binding.widSearchingWifi.root.visibility = View.GONE
    }

/**
 * Starts a WiFi scan display: an empty list, the loading icon spinning, and the search button
 * disabled until searchingWiFiResult re-enables it.
 */
@Suppress("MagicNumber")
    private fun searchingWiFiState() {

        binding.flFifthTitle.visibility = View.GONE
        binding.flFifthTitle.visibility = View.GONE

        binding.wSearchingMachine.visibility = View.GONE

        binding.wLinkingMachine.updateViewState(WidgetLinkingMachine.LinkingViewState.SEARCHING_WIFI, null)
        parentViewModel.updateFlowState(ConnectionFlowStateWidget.ConnectionFlowState.Searching)
        binding.widSearchingWifi.ibSearchWifi.setImageResource(R.drawable.ic_morning_loading)
        binding.wLinkingMachine.visibility = View.VISIBLE

        binding.widNoMachineFound.root.visibility = View.GONE
        binding.widSearchingWifi.widNoNetworkFound.visibility = View.GONE
        binding.widSearchingWifi.root.visibility = View.VISIBLE

        binding.widSearchingWifi.tvSearchingNetworks.text = getString(R.string.searching_available_networks)
        binding.widSearchingWifi.rvWifiNetworks.visibility = View.VISIBLE
        // Clears the previous scan's rows so that old networks are not shown while the new scan
        // runs.
        wifiRecyclerAdapter.updateItems(mutableListOf())
        // Blocks a second scan from being started by the same button while this one is still
        // running.
        binding.widSearchingWifi.ibSearchWifi.isClickable = false
        objectAnimator.start()

        val wifiLinkingParams = binding.wLinkingMachine.layoutParams as ViewGroup.MarginLayoutParams
        wifiLinkingParams.setMargins(wifiLinkingParams.leftMargin, 0, wifiLinkingParams.rightMargin, wifiLinkingParams.bottomMargin)
    }

    /**
     * Ends the scan display: stops the spinner, switches to the refresh icon, makes the button
     * clickable again and fills the list.
     */
    @Suppress("MagicNumber")
    private fun searchingWiFiResult(wifiItems: List<BlufiScanResultItem>) {
        binding.flFifthTitle.visibility = View.GONE
        binding.flFifthTitle.visibility = View.GONE
        binding.wSearchingMachine.visibility = View.GONE
        binding.wLinkingMachine.updateViewState(WidgetLinkingMachine.LinkingViewState.SEARCHING_WIFI, null)
        parentViewModel.updateFlowState(ConnectionFlowStateWidget.ConnectionFlowState.SearchingFinished)
        binding.wLinkingMachine.visibility = View.VISIBLE
        binding.widNoMachineFound.root.visibility = View.GONE
        binding.widSearchingWifi.root.visibility = View.VISIBLE

        objectAnimator.cancel()
        binding.widSearchingWifi.tvSearchingNetworks.text = getString(R.string.available_networks)
        binding.widSearchingWifi.ibSearchWifi.setImageResource(R.drawable.ic_refresh)
        binding.widSearchingWifi.ibSearchWifi.isClickable = true

        val wifiLinkingParams = binding.wLinkingMachine.layoutParams as ViewGroup.MarginLayoutParams
        wifiLinkingParams.setMargins(wifiLinkingParams.leftMargin, 0, wifiLinkingParams.rightMargin, wifiLinkingParams.bottomMargin)

        wifiRecyclerAdapter.updateItems(wifiItems.toMutableList())

        // With zero results the list is hidden and the no-network panel is shown; with one or more
        // results it is the other way round.
        if (wifiItems.isEmpty()) {
            binding.widSearchingWifi.widNoNetworkFound.visibility = View.VISIBLE
            binding.widSearchingWifi.rvWifiNetworks.visibility = View.GONE
        } else {
            binding.widSearchingWifi.widNoNetworkFound.visibility = View.GONE
            binding.widSearchingWifi.rvWifiNetworks.visibility = View.VISIBLE
        }
    }

    /**
     * Keeps the WiFi panel visible and shows a "connecting" loading indicator; setupFinished is
     * the handler in this fragment that hides it.
     */
    private fun connectionToWiFi() {
        binding.flFifthTitle.visibility = View.GONE
        binding.flFifthTitle.visibility = View.GONE
        binding.wSearchingMachine.visibility = View.GONE
        binding.wLinkingMachine.updateViewState(WidgetLinkingMachine.LinkingViewState.SEARCHING_WIFI, null)
        binding.wLinkingMachine.visibility = View.VISIBLE
        binding.widNoMachineFound.root.visibility = View.GONE
        binding.widSearchingWifi.root.visibility = View.VISIBLE
        binding.widSearchingWifi.tvSearchingNetworks.text = getString(R.string.available_networks)
        binding.widSearchingWifi.ibSearchWifi.setImageResource(R.drawable.ic_refresh)

        val wLinkingMachineParams = binding.wLinkingMachine.layoutParams as ViewGroup.MarginLayoutParams
        wLinkingMachineParams.setMargins(wLinkingMachineParams.leftMargin, 0, wLinkingMachineParams.rightMargin, wLinkingMachineParams.bottomMargin)

        showLoadingIndicator(R.string.connecting)
    }

    /**
     * Final state: the linking widget shows the SETUPED state for the returned machine, and the
     * finished panel shows the description of the last onboarding step.
     */
    private fun setupFinished(coffeeMachine: CoffeeMachine) {
        hideLoadingIndicator()

        binding.flFifthTitle.visibility = View.GONE
        binding.flFifthTitle.visibility = View.GONE
        binding.wSearchingMachine.visibility = View.GONE
        binding.wLinkingMachine.updateViewState(WidgetLinkingMachine.LinkingViewState.SETUPED, coffeeMachine)

        parentViewModel.updateFlowState(ConnectionFlowStateWidget.ConnectionFlowState.Connected)

        binding.wLinkingMachine.visibility = View.VISIBLE
        binding.widNoMachineFound.root.visibility = View.GONE
        binding.widSearchingWifi.root.visibility = View.GONE

        binding.widSetupFinished.description.text = onboardingStep.description
        binding.widSetupFinished.root.visibility = View.VISIBLE

        // For the DREAM subtype the brew button is hidden; nothing in this fragment makes it
        // visible again.
        if (type == MachineSubtype.DREAM) {
            binding.widSetupFinished.fabBreCoffee.visibility = View.GONE
        }

        val wLinkingMachineParams = binding.wLinkingMachine.layoutParams as ViewGroup.MarginLayoutParams
        wLinkingMachineParams.setMargins(wLinkingMachineParams.leftMargin, 0, wLinkingMachineParams.rightMargin, wLinkingMachineParams.bottomMargin)
    }

    /**
     * Shows only the no-machine panel with its start-over, back and search-again buttons, and
     * reports Idle(4) to the parent.
     */
    private fun noMachineFound() {
        parentViewModel.updateFlowState(ConnectionFlowStateWidget.ConnectionFlowState.Idle(4))
        binding.wSearchingMachine.visibility = View.GONE
        binding.wLinkingMachine.visibility = View.GONE
        binding.widNoMachineFound.root.visibility = View.VISIBLE
        binding.widSearchingWifi.root.visibility = View.GONE
    }

    /**
     * Does not request any permission itself; it hands control straight back to the view model to
     * begin the BLE machine search.
     */
    private fun checkPermission() {
        viewModel.startSearchingMachineBLE()
    }

    /**
     * Switches to the no-machine panel first, so the retry buttons are on screen once the settings
     * dialog is closed.
     */
    private fun requestEnableLocation() {
        noMachineFound()
        val title = getString(R.string.location_title)
        val description = getString(R.string.location_description)

        showSettings(title, description, {
            startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
        })
    }

    private fun requestEnableBluetooth() {
        noMachineFound()
        val title = getString(R.string.bluetooth_title)
        val description = getString(R.string.bluetooth_description)

        // Confirming the alert launches the enable-Bluetooth contract; its result arrives in
        // requestEnableBluetooth below.
        showAlert(title, description) {
            requestEnableBluetooth.launch(Unit)
        }
    }

    private fun showMessage(title: Int, message: Int) {
        val fTitle = getString(title)
        val fMessage = getString(message)

        // The empty callback means closing the alert changes nothing on screen.
        showAlert(fTitle, fMessage) {}
    }

    @Suppress("MemberVisibilityCanBePrivate")
    private fun showMessageWithPopBack(message: Int) {
        val title = getString(R.string.error_title)
        val fMessage = getString(message)

        // Closing the error alert switches to the no-machine-found panel; no back navigation
        // happens in this method.
        showAlert(title, fMessage) {
            noMachineFound()
        }
    }

    /**
     * Registered in a property initializer, so the launcher exists before the fragment is created,
     * which registerForActivityResult requires. Setup restarts only when Bluetooth was enabled; a
     * refusal leaves the no-machine panel in place.
     */
    private val requestEnableBluetooth =
            registerForActivityResult(MorningMachineScanner.EnableBluetoothResult()) { enabled ->
                if (enabled) viewModel.startSetup(mCoffeeMachine, isSearchEnabled)
            }

    companion object {
        /**
         * Argument keys; whoever builds this fragment's arguments must use the same strings, or
         * the casts in onViewCreated get null.
         */
        private const val MACHINE = "machine"
        private const val ARGS_SUBTYPE = "subtype"
    }
}
