/*
 * Shows the user's profile screen. Static labels are filled first. After that, the profile, avatar
 * and notification states from the activity-scoped view model decide what gets bound. Each profile
 * Success stores the user in `user` and then rebinds the avatar, order history row, texts and
 * click handlers, so any code that reads `user` must run after that first Success. Tapping the
 * avatar opens a chooser: the camera path goes through a permission launcher before the image
 * picker, the gallery path opens the picker directly, and both return through one result callback
 * that converts the picked file into a part for `viewModel.fetchAvatar`.
 */
package co.mirafen.morning.ui.home.profile

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import co.mirafen.morning.R
import co.mirafen.morning.databinding.FragmentNewProfileBinding
import co.mirafen.morning.model.User
import co.mirafen.morning.ui.cart.BrowserActivity
import co.mirafen.morning.ui.state.UiState
import co.mirafen.morning.ui.util.FragmentViewBindingDelegate
import co.mirafen.morning.ui.util.createAvatarBitmapByName
import co.mirafen.morning.ui.util.getInitialsFromName
import co.mirafen.morning.ui.util.setOnHapticClickListener
import co.mirafen.morning.ui.vm.AmplifyHubViewModel
import co.mirafen.morning.util.createAvatar
import co.mirafen.morning.util.debugLog
import co.mirafen.morning.util.fileToPart
import co.mirafen.morning.util.localise
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.github.dhaval2404.imagepicker.ImagePicker
import dagger.hilt.android.AndroidEntryPoint
import jp.wasabeef.glide.transformations.BlurTransformation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint
class NewProfileFragment : Hilt_NewProfileFragment(R.layout.fragment_new_profile) {

    companion object {
        /**
         * Class simple name, used as the log tag when a notification state is not handled.
         */
        val TAG = NewProfileFragment::class.java.simpleName
    }

    private val binding by FragmentViewBindingDelegate(FragmentNewProfileBinding::class.java, this)
    /**
     * Both view models use activity scope, so this fragment shares them with other fragments of
     * the same activity.
     */
    private val viewModel by activityViewModels<NewProfileViewModel>()
    private val amplifyHubViewModel by activityViewModels<AmplifyHubViewModel>()

    /**
     * Assigned in onViewCreated and used only by the take-photo button, so that button works only
     * after the view exists.
     */
    private lateinit var permissionLauncher: ActivityResultLauncher<Array<String>>

    /**
     * Set only when profileState emits Success; reading it earlier throws
     * UninitializedPropertyAccessException, which is why listeners and bindings are attached only
     * from that branch.
     */
    lateinit var user: User

    /**
     * Shared result handler for both camera and gallery picks; any result code other than
     * RESULT_OK or ImagePicker.RESULT_ERROR, such as a cancel, is ignored.
     */
    private val startForProfileImageResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            val resultCode = it.resultCode
            val data = it.data

            if (resultCode == Activity.RESULT_OK) {
                val fileUri = data?.data!!
                // File creation and conversion run on the IO dispatcher. A null file from
                // createAvatar silently ends the flow, while a null part shows the file error
                // message.
                GlobalScope.launch(Dispatchers.IO) {
                    createAvatar(requireContext(), fileUri)?.let { file ->
                        val part = file.fileToPart()
                        if (part != null) {
                            viewModel.fetchAvatar(part)
                        } else {
                            showError(getString(R.string.file_issue_button_title))
                        }
                    }
                }
            } else if (resultCode == ImagePicker.RESULT_ERROR) {
                // ImagePicker.getError reads the error text that the picker put in the result
                // intent.
                showError(ImagePicker.getError(data))
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Static labels are set before the profile request starts, so the screen has text while
        // the first state loads.
        setDefaultView()
        fetchUserProfile()
        // Registers the permission launcher whose granted callback opens the camera picker.
        permissionLauncher = registerLauncher { takePhoto() }
    }

    /**
     * Called after every profile Success. The edit button reads `user` at click time and passes
     * empty strings for null names.
     */
    fun setListeners() {
        binding.backButton.setOnClickListener { popBackStack() }
        binding.editButton.setOnHapticClickListener {
            navigateToEditUserProfile(
                user.firstName ?: "", user.lastName ?: "",
                true
            )
        }
        binding.avatar.setOnHapticClickListener { showChooseOptionsDialog() }
    }

    /**
     * Sets only text that does not depend on the user. The version label set here is later
     * extended by bindViews.
     */
    @SuppressLint("SetTextI18n")
    private fun setDefaultView() {
        binding.orderHistoryLayer.text.text = getString(R.string.order_history)
        binding.notificationsLayer.text.text = getString(R.string.notifications_are)

        with(binding.countryLayer) {
            title.text = getString(R.string.country_filter_country)
            subtitle.text = getString(R.string.country_hint)
        }

        binding.resetPasswordLayer.text.text = getString(R.string.reset_password)
        binding.deleteAccountLayer.text.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color._Orange
            )
        )
        binding.deleteAccountLayer.text.text = getString(R.string.delete_my_account_title)
        binding.signOutLayer.text.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color._Orange
            )
        )
        binding.signOutLayer.text.text = getString(R.string.sign_out)

        binding.privacyPolicyLayer.text.text = getString(R.string.privacy_policy)

        binding.version.text = getString(R.string.appVersion)
    }

    /**
     * Runs on every profile Success and depends on `user` being set. It also reattaches every row
     * click handler each time.
     */
    @SuppressLint("SetTextI18n")
    fun bindViews() {
        // Appends app_info_android, formatted with the two literal arguments, to the plain version
        // label from setDefaultView.
        binding.version.text =
            getString(R.string.appVersion) + " " + getString(
                R.string.app_info_android,
                "1.9.0",
                10949
            )

        // A null order-history URL falls back to an empty string passed to the browser screen.
        binding.orderHistoryLayer.root.setOnClickListener {
            BrowserActivity.launch(
                requireActivity(),
                user.orderHistory?.url ?: "",
                R.string.order_history
            )
        }
        handleOrderHistory()

        // The reset-password row and its separator are shown or hidden together, based on the view
        // model.
        if (viewModel.isResetPasswordAvailable()) {
            binding.resetPasswordSeparator.root.visibility = View.VISIBLE
            binding.resetPasswordLayer.layout.visibility = View.VISIBLE
        } else {
            binding.resetPasswordSeparator.root.visibility = View.GONE
            binding.resetPasswordLayer.layout.visibility = View.GONE
        }

        // Both names are inserted directly, separated by one space.
        binding.fullName.text = "${user.firstName} ${user.lastName}"
        binding.deleteAccountLayer.root.setOnClickListener {
            openUrl(getString(R.string.delete_my_account_url_android))
        }

        binding.resetPasswordLayer.root.setOnClickListener {
            navigateToResetPassword()
        }

        binding.privacyPolicyLayer.root.setOnClickListener {
            openUrl(getString(R.string.privacy_policy_url_android))
        }

        binding.signOutLayer.root.setOnClickListener {
            showConfirmSignOut()
        }

        // The country's localisation key and its plain name, or an empty string, both go to
        // localise to produce the button label.
        binding.countryLayer.countryButton.text =
            localise(
                requireContext(),
                user.country?.localisationKeys?.name,
                user.country?.name ?: ""
            )
        binding.countryLayer.root.setOnClickListener {
            navigateToChooseCountry()
        }

        // Label prefix reused in the initial text and in the toggle listener, giving for example
        // "<prefix> <on>".
        val get = getString(R.string.notifications_are)
        binding.notificationsLayer.apply {
            // The checked state is set before this call attaches its listener, so the initial
            // value does not by itself reach updateNotifications.
            button.isChecked = user.receiveNotification
            text.text = "$get ${if (user.receiveNotification) getString(R.string.on) else getString(R.string.off)}"
            subText.text =
                if (user.receiveNotification) getString(R.string.notifications_hint_on)
                else getString(R.string.notifications_hint_off)

            button.setOnCheckedChangeListener { _, checked ->
                text.text = "$get ${if (checked) getString(R.string.on) else getString(R.string.off)}"
                subText.text =
                    if (checked) getString(R.string.notifications_hint_on)
                    else getString(R.string.notifications_hint_off)
                // Only this user toggle sends a change. If it fails, the notificationState
                // collector below shows the error and refetches the profile.
                viewModel.updateNotifications(checked)
            }
        }
    }

    /**
     * Shows the row only when orderHistory is non-null and active is true; a null orderHistory or
     * null active hides it.
     */
    fun handleOrderHistory() {
        if (user.orderHistory?.active == true) {
            binding.orderHistorySeparator.root.visibility = View.VISIBLE
            binding.orderHistoryLayer.layout.visibility = View.VISIBLE
        } else {
            binding.orderHistorySeparator.root.visibility = View.GONE
            binding.orderHistoryLayer.layout.visibility = View.GONE
        }
    }

    /**
     * Three states are collected in parallel, alongside one fetch request.
     */
    private fun fetchUserProfile() {
        viewLifecycleOwner.lifecycleScope.launch {
            // All children are cancelled when the view drops below STARTED and relaunched when it
            // returns, so fetchProfile(true) runs again on every return to STARTED.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.fetchProfile(true)
                }

                launch {
                    // onEach updates the loading indicator for every state, Success and Error
                    // included, before collectLatest handles it.
                    viewModel.profileState.onEach { state ->
                        showOrHideLoadingIndicator(state)
                    }.collectLatest { state ->
                        if (state is UiState.Success) {
                            // The user must be stored before the calls below, since each of them
                            // reads `user`.
                            user = state.data
                            updateAvatar(user.avatarUrl)
                            handleOrderHistory()
                            bindViews()
                            setListeners()
                        } else if (state is UiState.Error) {
                            // A profile error closes the screen after the error is shown.
                            showError(state.getExceptionIfNotHandled()) { popBackStack() }
                        }
                    }
                }

                launch {
                    viewModel.avatarState.onEach { state ->
                        showOrHideLoadingIndicator(state)
                    }.collectLatest { state ->
                        if (state is UiState.Success) {
                            // The Success payload is used as the avatar URL. A null or empty value
                            // falls back to initials.
                            updateAvatar(state.data)
                        } else if (state is UiState.Error) {
                            showError(state.getExceptionIfNotHandled())
                        }
                    }
                }

                launch {
                    viewModel.notificationState
                        .onEach { state ->
                            showOrHideLoadingIndicator(state)
                        }
                        .collect { state ->
                            when (state) {
                                is UiState.Success -> {

                                }
                                is UiState.Error -> {
                                    // The raw exception is shown directly here, unlike the other
                                    // two collectors.
                                    showError(state.exception)
                                    // Refetching should produce a new profile Success, which
                                    // rebinds the switch from user.receiveNotification and
                                    // restores the server value after the failed change.
                                    viewModel.fetchProfile()
                                }
                                else -> debugLog(TAG, "Event doesn't handle!")
                            }
                        }
                }
            }
        }
    }

    /**
     * Needs `user` for the initials fallback, so it may only run after a profile Success.
     */
    fun updateAvatar(avatarUrl: String?) {
        if (avatarUrl.isNullOrEmpty()) {
            loadAvatarByName("${user.firstName} ${user.lastName}")
        } else {
            // The same Glide builder first loads the URL into the avatar, then gets a blur of
            // radius 25 and sampling 3, and is loaded again into the header image.
            Glide.with(this).load(avatarUrl).run {
                into(binding.avatar)
                apply(RequestOptions.bitmapTransform(BlurTransformation(25, 3)))
            }.into(binding.headerImage)
            // imageAlpha ranges from 0 to 255, so 90 makes the blurred header mostly transparent.
            binding.headerImage.imageAlpha = 90
        }
    }

    private fun loadAvatarByName(name: String) {
        // If no initials can be extracted, the method returns and the avatar view is left
        // unchanged.
        val nameInitials = name.getInitialsFromName() ?: return
        val bg = createAvatarBitmapByName(binding.root.context, nameInitials)
        Glide.with(binding.avatar)
            .load(bg)
            .circleCrop()
            .into(binding.avatar)
    }

    /**
     * Thin wrapper that starts the given launcher with the permission array.
     */
    private fun requestPermissions(
        nameLauncher: ActivityResultLauncher<Array<String>>,
        permissions: Array<String>
    ) {
        nameLauncher.launch(permissions)
    }

    /**
     * Must be registered during the fragment's creation lifecycle. The result map holds one entry
     * per requested permission, and callback runs only when every entry is granted.
     */
    private fun registerLauncher(callback: () -> Unit): ActivityResultLauncher<Array<String>> {
        return registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { results: Map<String, Boolean> ->
            val rejectedList: MutableList<String> = ArrayList()
            // Collects every permission whose grant flag is false.
            for (resultItem in results.entries) {
                if (!resultItem.value) {
                    rejectedList.add(resultItem.key)
                }
            }
            if (rejectedList.isNotEmpty()) {
                // Permissions that may still be asked for get a rationale, permanently denied ones lead to the app settings
                val rationalePermissions: MutableList<String> = ArrayList()
                val deniedPermissions: MutableList<String> = ArrayList()
                for (permission in rejectedList) {
                    // After a denial, true means the permission can still be requested. False is
                    // treated as permanently denied.
                    if (shouldShowRequestPermissionRationale(permission)) {
                        rationalePermissions.add(permission)
                    } else {
                        deniedPermissions.add(permission)
                    }
                }
                // Both dialogs can appear if the request mixes the two kinds. With the single
                // CAMERA request used here, exactly one of them appears.
                if (rationalePermissions.isNotEmpty()) {
                    showRationaleDialog()
                }
                if (deniedPermissions.isNotEmpty()) {
                    showAppSettingsDialog()
                }
            } else {
                callback.invoke()
            }
        }
    }

    /**
     * Offers to open the app settings screen so a permanently denied permission can be granted
     * there.
     */
    private fun showAppSettingsDialog() = showSettings(
        getString(R.string.app_setting_title),
        getString(R.string.app_setting_message),
        { showAppSettings() }
    )

    /**
     * Sign-out goes through the shared hub view model only after the user confirms.
     */
    private fun showConfirmSignOut() = showConfirm(
        "",
        getString(R.string.confirm_sign_out)
    ) { amplifyHubViewModel.amplifySignOut() }

    /**
     * Uses the same title and message as the settings dialog, but with no action attached.
     */
    private fun showRationaleDialog() = showAlert(
        getString(R.string.app_setting_title),
        getString(R.string.app_setting_message),
        null
    )

    /**
     * A new dialog is built on each avatar tap; both buttons dismiss it before acting.
     */
    private fun showChooseOptionsDialog() {
        val dialog = Dialog(requireActivity())
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.photo_source_chooser_layout)
        // Full width and content height override the dialog's default window size.
        dialog.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )

        val takePhotoButton = dialog.findViewById<TextView>(R.id.take_photo)

        takePhotoButton.setOnClickListener {
            dialog.dismiss()
            // The camera opens only if the launcher's callback reports CAMERA as granted.
            requestPermissions(permissionLauncher, arrayOf(Manifest.permission.CAMERA))
        }
        val choosePhotoButton = dialog.findViewById<TextView>(R.id.choose_photo)
        choosePhotoButton.setOnClickListener {
            dialog.dismiss()
            chooseImage()
        }
        dialog.show()
    }

    private fun takePhoto() {
        // Square crop, output capped at 1024×1024 pixels, and compression to at most 1024 KB,
        // using the camera only.
        ImagePicker.with(requireActivity())
            .crop(1f, 1f)
            .maxResultSize(1024, 1024)
            .compress(1024)
            .cameraOnly()
            .createIntent { intent ->
                startForProfileImageResult.launch(intent)
            }
    }

    /**
     * Same picker settings as takePhoto, but limited to the gallery and requiring no runtime
     * permission request here.
     */
    private fun chooseImage() {
        ImagePicker.with(requireActivity())
            .crop(1f, 1f)
            .maxResultSize(1024, 1024)
            .compress(1024)
            .galleryOnly()
            .createIntent { intent ->
                startForProfileImageResult.launch(intent)
            }
    }

}
