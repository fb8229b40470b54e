/*
 * Runs one espresso brew on a connected machine and shows its progress live. Each time the view
 * reaches STARTED, it opens a connection through thingsManager and passes connection and
 * subscription events to a chain of handler objects. Machine messages reach handleBrewResponse,
 * which drops stale sequence numbers and updates the header, seek bar, flow control and numeric
 * readout. Two flags hold the state: waiting to start (isStartBrewing true, isFinishBrewing
 * false), brewing (false, false) and finished (false, true). The action button, the back press and
 * the error dialog all end in pressCancel or cancelBrew, which publish a cancel only while brewing
 * and otherwise leave the screen.
 */
package co.mirafen.morning.ui.home.brew.espresso

import android.content.Context
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.View
import androidx.core.content.edit
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import co.mirafen.morning.R
import co.mirafen.morning.databinding.FragmentBrewEspressoProgressBinding
import co.mirafen.morning.iot.BrewCoffee
import co.mirafen.morning.iot.BrewCoffee.Status.BLOCK
import co.mirafen.morning.iot.BrewCoffee.Status.BREWING
import co.mirafen.morning.iot.BrewCoffee.Status.CANCEL
import co.mirafen.morning.iot.BrewCoffee.Status.DONE
import co.mirafen.morning.iot.BrewCoffee.Status.HARDWARE_FAULT
import co.mirafen.morning.iot.BrewCoffee.Status.HEATING
import co.mirafen.morning.iot.BrewCoffee.Status.NO_CUP
import co.mirafen.morning.iot.BrewCoffee.Status.TIMEOUT
import co.mirafen.morning.iot.BrewCoffee.Status.WATER_LOW
import co.mirafen.morning.iot.ThingsManager
import co.mirafen.morning.model.Recipe
import co.mirafen.morning.model.Recipe.OwnerType.USER_RECIPE
import co.mirafen.morning.model.RecipeCoffee
import co.mirafen.morning.model.stage1Pressure
import co.mirafen.morning.model.stage2Pressure
import co.mirafen.morning.model.stage2Weight
import co.mirafen.morning.model.stage3Weight
import co.mirafen.morning.ui.home.brew.BrewCoffeeViewModel
import co.mirafen.morning.ui.home.brew.espresso.Display.Bloom
import co.mirafen.morning.ui.home.brew.espresso.Display.Coffee
import co.mirafen.morning.ui.home.brew.espresso.Display.Water
import co.mirafen.morning.ui.util.BackButtonObservable
import co.mirafen.morning.ui.util.FragmentViewBindingDelegate
import co.mirafen.morning.ui.util.setOnHapticClickListener
import co.mirafen.morning.util.debugLog
import com.amazonaws.mobile.client.AWSMobileClient
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import java.util.UUID
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class BrewEspressoProgressFragment :
    Hilt_BrewEspressoProgressFragment(R.layout.fragment_brew_espresso_progress) {

    private val binding by FragmentViewBindingDelegate(FragmentBrewEspressoProgressBinding::class.java, this)

    /**
     * The args supply userId and coffeeMachine.id, which both requests carry.
     */
    private val args by navArgs<BrewEspressoProgressFragmentArgs>()

    /**
     * Scoped to the brew_navigation graph rather than to this fragment, so it outlives this screen
     * and holds the originalRecipe and editedRecipe that recipeToBrew reads.
     */
    private val brewCoffeeViewModel by hiltNavGraphViewModels<BrewCoffeeViewModel>(R.id.brew_navigation)

    /**
     * Only finishBad and finishBrew set this. Once it is true, startBrew returns early and
     * pressCancel leaves the screen.
     */
    private var isFinishBrewing = false

    internal var isSubscribedToThings = false

    /**
     * The highest sequenceNo accepted so far. resetProgress sets it to 0 before each brew so the
     * new brew's messages are not dropped.
     */
    private var currentSequenceNo = 0
    /**
     * These hold the last rounded values shown, so updateProgress redraws only when a whole gram
     * or whole second changes.
     */
    private var currentCoffeeOutput = 0
    private var currentWaterOutput = 0
    private var currentBloomLapse = 0

    /**
     * True only between startBrew and a finish. Before the first publish isStartBrewing is still
     * true, so this is false and the button just pops back.
     */
    private fun isBrewing() = !isStartBrewing && !isFinishBrewing

    /**
     * Starts true and startBrew sets it false. Nothing in this file sets it back, so unless other
     * code resets it, startBrew publishes at most once per instance.
     */
    internal var isStartBrewing = true

    internal val thingsManager: ThingsManager by lazy(ThingsManagerProvider)

    /**
     * Null while the fragment has no context. The same name serves as both the preferences file
     * and the key inside it.
     */
    private val prefs by lazy { context?.getSharedPreferences(PREF_UNIQUE_ID, Context.MODE_PRIVATE) }

    /**
     * A per-install id is read from prefs or generated, then written back so a new one persists.
     * If prefs is null, the random id lasts only for this instance.
     */
    private val deviceUUID: String by lazy {
        val prefDeviceId = prefs?.getString(PREF_UNIQUE_ID, null)

        val uuid = prefDeviceId ?: UUID.randomUUID().toString()

        // write key back to prefs
        prefs?.edit {
            putString(PREF_UNIQUE_ID, uuid)
        }
        uuid
    }

    /**
     * Both topics are formatted with the same identityId and deviceUUID. The identity id is read
     * once, when this lazy value first runs.
     */
    internal val subscribeTopic by lazy {
        getString(
            R.string.subscribe_topic,
            AWSMobileClient.getInstance().identityId,
            deviceUUID
        )
    }

    private val publishTopic by lazy {
        getString(
            R.string.publish_topic,
            AWSMobileClient.getInstance().identityId,
            deviceUUID
        )
    }

    /**
     * An edited recipe is sent as a new user recipe with id 0, the USER_RECIPE owner and the
     * default app name. Otherwise a copy of the original is sent.
     */
    private val recipeToBrew: Recipe by lazy {
        brewCoffeeViewModel.editedRecipe?.copy(
            id = 0,
            ownerType = USER_RECIPE,
            name = getString(R.string.morning_from_app_android)
        )
            ?: brewCoffeeViewModel.originalRecipe.copy()
    }

    /**
     * The wire form of recipeToBrew. Only the name can change, falling back to the default app
     * name when it is empty. Its massOutput is the divisor for every progress fraction.
     */
    internal val recipe by lazy {
        RecipeCoffee(
            id = recipeToBrew.id,
            type = recipeToBrew.type,
            ownerType = recipeToBrew.ownerType,
            name = getNameToBrew(recipeToBrew.name),
            temperature = recipeToBrew.temperature,
            massOutput = recipeToBrew.massOutput,
            waterOutput = recipeToBrew.waterOutput,
            pressureProfile = recipeToBrew.pressureProfile,
            bloomDuration = recipeToBrew.bloomDuration
        )
    }

    /**
     * Built once on first use, so every publish of it carries the same recipe, user ids and appId.
     */
    private val startBrewRequest by lazy {
        BrewCoffee.Request(
            action = BrewCoffee.Action.BREW,
            data = BrewCoffee.Request.Data(
                type = recipeToBrew.type,
                ownerType = recipeToBrew.ownerType,
                recipe = recipe,
            ),
            userId = AWSMobileClient.getInstance().identityId,
            appUserId = args.userId,
            apiVersion = VERSION,
            machineId = args.coffeeMachine.id,
            appId = deviceUUID
        )
    }

    /**
     * Unlike startBrewRequest, it has no data block: only the action and the identifying ids.
     */
    private val cancelBrewRequest by lazy {
        BrewCoffee.Request(
            action = BrewCoffee.Action.CANCEL,
            userId = AWSMobileClient.getInstance().identityId,
            appUserId = args.userId,
            apiVersion = VERSION,
            machineId = args.coffeeMachine.id,
            appId = deviceUUID
        )
    }

    private fun getNameToBrew(name: String): String {
        return name.ifEmpty { getString(R.string.morning_from_app_android) }
    }

    /**
     * Held so that a second connectToThings call, or onStop, can stop the previous connection
     * chain.
     */
    private var connectOrRetryJob: Job? = null

    /**
     * Cancelling first keeps a single connection chain alive, even though this runs on every
     * return to STARTED.
     */
    internal fun connectToThings() {
        connectOrRetryJob?.cancel()
        // Launched in the view's lifecycleScope rather than inside the repeatOnLifecycle block, so
        // it outlives that block and has to be cancelled in onStop.
        connectOrRetryJob = viewLifecycleOwner.lifecycleScope.launch {
            val fragment = this@BrewEspressoProgressFragment
            // The brew topic is subscribed once connected; the brew request goes out once the
            // subscription succeeds.
            thingsManager.connect()
                .onEach(ConnectionStateHandler(fragment))
                .catch(ConnectionErrorHandler(fragment))
                .transformLatest(ConnectionFlatMapper(fragment))
                .onStart(HideLoadingCollector(fragment))
                .onEach(SubscriptionSuccessUpdater(fragment))
                .catch(SubscriptionErrorHandler(fragment))
                .collectLatest(SubscriptionStateHandler(fragment))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? BackButtonObservable)?.run {
            // Back presses open the exit dialog instead of leaving directly. Observing with
            // viewLifecycleOwner ends the observation when the view is destroyed.
            backButtonLiveData.observe(viewLifecycleOwner, { showExitDialog() })
        }

        binding.displayValue.text = "0"

        // When the pressure profile is missing, all four stage values fall back to 0, while
        // totalWeight always comes from massOutput.
        binding.coffeeFlowControl.run {
            totalWeight = recipeToBrew.massOutput
            stage2Weight = recipeToBrew.pressureProfile?.stage2Weight ?: ZERO_GRAM
            stage3Weight = recipeToBrew.pressureProfile?.stage3Weight ?: ZERO_GRAM
            stage1Pressure = recipeToBrew.pressureProfile?.stage1Pressure ?: ZERO_GRAM
            stage2Pressure = recipeToBrew.pressureProfile?.stage2Pressure ?: ZERO_GRAM
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // The block runs each time the view reaches STARTED, so the connection is rebuilt
            // after a stop. connectToThings returns at once because it only launches a job.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                connectToThings()
            }
        }

        binding.coffeeFlowControl.isEnabled = false

        binding.actionButton.setOnHapticClickListener {
            pressCancel()
        }
    }

    /**
     * Used by the action button and the error dialog. It cancels an active brew and otherwise
     * leaves the screen, so after a finish the OK button closes it.
     */
    internal fun pressCancel() {
        if (isBrewing()) cancelBrew()
        else popBackStack()
    }

    /**
     * Shows one of three readouts from the cached current values. Whichever call comes last
     * decides what stays on screen.
     */
    private fun updateDisplay(display: Display) {
        when (display) {
            Display.Bloom -> {
                binding.displayValue.text = currentBloomLapse.toString()
                binding.displayValueSign.text = "s"
                binding.displayText.text = resources.getString(R.string.blooming_text)
            }
            Display.Coffee -> {
                binding.displayValue.text = currentCoffeeOutput.toString()
                binding.displayValueSign.text = "g"
                binding.displayText.text = getString(R.string.coffee_output)
            }
            Display.Water -> {
                binding.displayValue.text = currentWaterOutput.toString()
                binding.displayValueSign.text = "g"
                binding.displayText.text = getString(R.string.water_output)
            }
        }
    }

    internal var publishJob: Job? = null

    internal fun handleBrewResponse(response: BrewCoffee.Response) {
        // Equal numbers pass, so a repeated message is applied again. For example, with
        // currentSequenceNo at 7, a 6 is dropped while a 7 or 8 is applied.
        if (response.sequenceNo < currentSequenceNo) return // old message, ignore it
        currentSequenceNo = response.sequenceNo
        when (response.action) {
            BrewCoffee.Action.BREW -> {
                val data = response.data
                val status = data.progress.status
                // Set for every BREW status, so states such as TIMEOUT keep their own header text
                // after finishBad.
                binding.headerTitle.text = provideTextForStatus(status)

                // BLOCK, TIMEOUT, CANCEL, HARDWARE_FAULT and UNKNOWN all go to finishBad, as does
                // any action other than BREW.
                when (status) {
                    // These are pre-brew conditions: the brew is not over, so the button keeps
                    // offering cancel.
                    HEATING, WATER_LOW, NO_CUP -> {
                        binding.actionButton.text = getText(R.string.cancel_brew)
                        updateTemperature(data.progress.temperature)
                    }
                    BREWING -> {
                        val waterOutput = data.progress.waterOutput
                        val coffeeOutput = data.progress.massOutput
                        // A Float percentage of the target. For example, 18.4 g of a 36 g target
                        // gives 18.4 / 36 * 100 = 51.1, which rounds to 51.
                        val donePercentage by lazy { (coffeeOutput / recipe.massOutput * 100).roundToInt() }
                        val bloomLapse = data.progress.bloomLapse
                        nowBrewing()
                        updateProgress(
                            percentage = donePercentage,
                            waterOutput = waterOutput,
                            coffeeOutput = coffeeOutput,
                            bloomLapse = bloomLapse
                        )
                    }
                    // The final progress is drawn before finishBrew, so the last weights stay
                    // visible next to the OK button.
                    DONE -> {
                        val waterOutput = data.progress.waterOutput
                        val coffeeOutput = data.progress.massOutput
                        val donePercentage by lazy { (coffeeOutput / recipe.massOutput * 100).roundToInt() }
                        val bloomLapse = data.progress.bloomLapse
                        updateProgress(
                            percentage = donePercentage,
                            waterOutput = waterOutput,
                            coffeeOutput = coffeeOutput,
                            bloomLapse = bloomLapse
                        )
                        finishBrew()
                    }
                    else -> finishBad()
                }
            }
            else -> finishBad()
        }
    }

    /**
     * Written as a when expression with no else, so every status must be mapped here for the code
     * to compile.
     */
    private fun provideTextForStatus(status: BrewCoffee.Status) = when (status) {
        HEATING -> getString(R.string.brew_status_heating)
        WATER_LOW -> getString(R.string.brew_status_low_water)
        NO_CUP -> getString(R.string.brew_status_no_cup)
        DONE -> getString(R.string.brew_status_finished)
        BREWING -> getString(R.string.brew_status_brewing)
        BLOCK -> getString(R.string.brew_status_block)
        TIMEOUT -> getString(R.string.brew_status_timeout)
        // Locale.ROOT makes the uppercasing independent of the device language's case rules.
        CANCEL -> getString(R.string.cancel).uppercase(Locale.ROOT)
        HARDWARE_FAULT -> getString(R.string.brew_status_harware_fault)
        BrewCoffee.Status.UNKNOWN -> getString(R.string.brew_status_unknown)
    }

    private fun updateTemperature(temperature: Int) {
    }

    /**
     * The seek bar always moves. Each readout refreshes only when its rounded value changes, in
     * the order water, coffee, bloom. For example, if water goes 20.4 to 20 and coffee 5.6 to 6 in
     * one message, the coffee readout showing 6 g is left on screen.
     */
    private fun updateProgress(
        percentage: Int,
        waterOutput: Float,
        coffeeOutput: Float,
        bloomLapse: Int? = null
    ) {
        debugLog(
            TAG,
            "(percentage = $percentage, " +
                "waterOutput = $waterOutput, " +
                "coffeeOutput = $coffeeOutput"
        )

        binding.mqttProgressSeekBar.progress = percentage.toFloat()

        val roundedWaterOutput = waterOutput.roundToInt()
        if (roundedWaterOutput != currentWaterOutput) {
            currentWaterOutput = roundedWaterOutput
            updateDisplay(Water)
        }

        val roundedCoffeeOutput = coffeeOutput.roundToInt()
        if (roundedCoffeeOutput != currentCoffeeOutput) {
            currentCoffeeOutput = roundedCoffeeOutput
            updateDisplay(Coffee)
            // A fraction, not a percent: 18 g of a 36 g target passes 0.5 to the flow control.
            val coffeePercentage = currentCoffeeOutput / recipe.massOutput.toFloat()
            binding.coffeeFlowControl.updateProgress(coffeePercentage)
        }

        // A null bloomLapse leaves the bloom readout alone. return@let leaves only this block.
        bloomLapse?.let {
            if (bloomLapse == currentBloomLapse) return@let
            currentBloomLapse = bloomLapse
            updateDisplay(Bloom)
        }
    }

    /**
     * Shared by the BREWING branch and resetProgress, so the screen switches to brewing mode as
     * soon as the request is about to go out.
     */
    private fun nowBrewing() {
        binding.headerTitle.text = getString(R.string.brew_status_brewing)
        binding.actionButton.text = getString(R.string.cancel_brew)
    }

    /**
     * Clearing the counters makes updateProgress treat the new brew's first values as changes, and
     * lets handleBrewResponse accept any sequence number.
     */
    private fun resetProgress() {
        currentSequenceNo = 0
        currentCoffeeOutput = 0
        currentWaterOutput = 0
        currentBloomLapse = 0
        nowBrewing()
    }

    /**
     * Runs only when connected, before any start and never after a finish. The flags flip before
     * publishing, so a second call while the publish is pending returns early.
     */
    internal fun startBrew() {
        if (!thingsManager.isConnected() || !isStartBrewing || isFinishBrewing) {
            return
        }
        publishJob?.cancel()
        isStartBrewing = false
        isFinishBrewing = false

        resetProgress()

        // collect() with no action of its own just drives the publish flow, and onEach logs each
        // state it emits.
        publishJob = viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            thingsManager.publishTo(
                topic = publishTopic,
                request = startBrewRequest
            )
                .onEach { debugLog(TAG, "start brew publishing state = $it") }
                .collect()
        }
    }

    /**
     * With no connection or no active brew there is nothing to stop, so the screen closes.
     * Otherwise the flags stay as they are here, and a later CANCEL status reaching
     * handleBrewResponse ends the brew through finishBad.
     */
    private fun cancelBrew() {
        if (!thingsManager.isConnected() || !isBrewing()) {
            popBackStack()
            return
        }

        publishJob = viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            thingsManager.publishTo(
                topic = publishTopic,
                request = cancelBrewRequest
            ).collect { debugLog(TAG, "cancel brew publishing state = $it") }
        }
    }

    /**
     * Haptic feedback fires only on the first move into the finished state, so repeated failure
     * messages stay silent. The button then reads OK, which pressCancel turns into leaving.
     */
    private fun finishBad() {
        if (!isFinishBrewing) {
            performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
        }

        isStartBrewing = false
        isFinishBrewing = true

        binding.actionButton.text = getString(R.string.ok)
        updateTemperature(recipeToBrew.temperature)
    }

    /**
     * Makes the same transition as finishBad, plus an optional error dialog.
     */
    internal fun finishBrew(error: BrewCoffee.Error? = null) {
        if (!isFinishBrewing) {
            performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
        }

        isStartBrewing = false
        isFinishBrewing = true

        binding.actionButton.text = getString(R.string.ok)
        updateTemperature(recipeToBrew.temperature)

        // The dialog needs a message. Its callback is pressCancel, which by then pops back because
        // isFinishBrewing is true.
        if (error != null && error.message != null) {
            showError(
                message = getLocalizedMessage(error.code, error.message)
            ) { pressCancel() }
        }
    }

    /**
     * For example, code 42 looks up the string MQTT_42_message. getIdentifier returns 0 when no
     * such resource exists, and the server's text is used instead.
     */
    fun getLocalizedMessage(code: Int, nonLocalisedErrorMessage: String): String {

        val resourceName = "MQTT_" + code + "_message"

        val resourceId = resources.getIdentifier(resourceName, "string", requireContext().packageName)

        var message: String = nonLocalisedErrorMessage
        if (resourceId != 0) {
            message = resources.getString(resourceId)
        }
        return message
    }

    /**
     * Both jobs live in the view's lifecycleScope, which is not cancelled at stop, so they are
     * stopped here. The next STARTED reconnects.
     */
    override fun onStop() {
        super.onStop()
        connectOrRetryJob?.cancel()
        publishJob?.cancel()
    }

    /**
     * Disconnecting happens only when the fragment itself is destroyed, not at onStop.
     */
    override fun onDestroy() {
        super.onDestroy()
        thingsManager.disconnect()
    }

    /**
     * Yes goes through cancelBrew, which closes the screen directly when no brew is active.
     */
    private fun showExitDialog() {
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(R.string.cancel_brewing_dialog_message)
            .setPositiveButton(R.string.yes) { _, _ -> cancelBrew() }
            .setNegativeButton(R.string.no) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    companion object {
        private val TAG: String = BrewEspressoProgressFragment::class.java.simpleName
        /**
         * Sent as apiVersion in both the brew and cancel requests.
         */
        private const val VERSION = 2
        private const val PREF_UNIQUE_ID = "PREF_UNIQUE_ID"
        /**
         * The default for missing pressure-profile values, including the two pressures.
         */
        private const val ZERO_GRAM: Int = 0
    }
}
