/*
 * Shows the screen where a user submits a sign-up verification code for the username and password
 * passed in as navigation arguments. Input from the code field is validated through
 * ConfirmSignUpViewModel and, when valid, sent to the view model to confirm the sign-up. The view
 * model's four state flows are collected while the view is started and turned into loading
 * indicators, messages, field errors and navigation. Leaving by back press or the toolbar goes
 * through a confirmation dialog that returns to the auth screen.
 */
package co.mirafen.morning.ui.auth.signup

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.OnBackPressedCallback
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import co.mirafen.morning.LandingNavigationDirections
import co.mirafen.morning.R
import co.mirafen.morning.databinding.FragmentConfirmSignUpBinding
import co.mirafen.morning.ui.base.BaseFragment
import co.mirafen.morning.ui.state.UiState
import co.mirafen.morning.ui.util.FragmentViewBindingDelegate
import co.mirafen.morning.ui.util.getValue
import co.mirafen.morning.ui.util.setOnHapticClickListener
import co.mirafen.morning.ui.util.textWithLink
import co.mirafen.morning.util.debugLog

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ConfirmSignUpFragment : Hilt_ConfirmSignUpFragment(R.layout.fragment_confirm_sign_up) {

    private val binding by FragmentViewBindingDelegate(FragmentConfirmSignUpBinding::class.java, this)
    private val viewModel: ConfirmSignUpViewModel by viewModels()
    /**
     * Supplies username, password and the resendCode and signUpByPass flags that steer resending
     * and confirmation below.
     */
    private val args: ConfirmSignUpFragmentArgs by navArgs()

    companion object {
        val TAG: String = ConfirmSignUpFragment::class.java.simpleName
    }

    /**
     * The callback is tied to this fragment's lifecycle and created enabled, so while the fragment
     * is active a back press opens the exit dialog instead of popping the screen.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    showConfirmExitDialog()
                }
            })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // Runs on every view creation, so a recreated view with this flag set requests another
            // code.
            if (args.resendCode) {
                viewModel.resendSignUpCode(args.username)
            }

            toolbar.setNavigationOnClickListener { showConfirmExitDialog() }

            resendCode.textWithLink(getString(R.string.resend_code), getString(R.string.resend_code)) {
                // In by-pass mode no request is made; only a message naming the masked address is
                // shown.
                if (args.signUpByPass) {
                    val email = args.username
                    // Mask the email, keeping only the first character of the local part and of the domain
                    val secureEmail = Regex("(?<=^.)[^@]*|(?<=@.).*(?=\\.[^.]+$)").replace(email, "***")
                    showSuccess(getString(R.string.verification_code, secureEmail))
                } else {
                    viewModel.resendSignUpCode(args.username)
                }
            }

            submitButton.setOnHapticClickListener { confirmSignUp() }

            // Gaining focus opens the soft keyboard through the window insets controller for this
            // field.
            titResPassConf.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    WindowCompat.getInsetsController(
                        requireActivity().window,
                        binding.titResPassConf
                    )?.show(
                        WindowInsetsCompat.Type.ime()
                    )
                }
            }

            titResPassConf.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Any edit clears an earlier validation error, which otherwise stays until the
                    // form state sets a new one.
                    binding.tilResPassConf.error = null
                    // Submit automatically once the full code has been entered
                    if (s?.length == 6) {
                        confirmSignUp()
                    }
                }

                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
            })

            // Returning false leaves the action unconsumed, so the keyboard still applies its
            // default handling for Done.
            titResPassConf.setOnEditorActionListener { _, i, _ ->
                if (i == EditorInfo.IME_ACTION_DONE) {
                    confirmSignUp()
                }
                return@setOnEditorActionListener false
            }
        }

        // repeatOnLifecycle cancels these collectors when the view stops and restarts them on
        // start; each child launch collects one flow concurrently.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {

                launch {
                    viewModel.confirmSignUpState.collectLatest { state ->
                        when (state) {
                            is UiState.Loading -> {
                                // For this flow only Loading reaches the indicator, unlike the two
                                // flows below, which pass every state to it first.
                                showOrHideLoadingIndicator(state)
                            }

                            is UiState.Success<*> -> {
                                debugLog(TAG, "Verification process complete")
                            }

                            is UiState.Error -> {
                                showError(state.exception)
                            }

                            else -> debugLog(TAG, "Event doesn't handle!")
                        }
                    }
                }

                launch {
                    // collectLatest drops handling of an older state once a newer one arrives.
                    viewModel.resendSignUpCodeState
                        .onEach(::showOrHideLoadingIndicator)
                        .collectLatest { state ->
                            when (state) {
                                is UiState.Success -> {
                                    // A success without delivery details shows nothing.
                                    state.data.nextStep.codeDeliveryDetails?.let {
                                        showSuccess(it)
                                    }
                                }

                                is UiState.Error -> showError(state.exception)
                                else -> debugLog(TAG, "Event doesn't handle!")
                            }
                        }
                }

                launch {
                    // Navigation away after a code is submitted happens only here: success leads
                    // to the profile step, and failure leads back to sign-in, each after its
                    // message is dismissed.
                    viewModel.signInState
                        .onEach { showOrHideLoadingIndicator(it) }
                        .collectLatest { state ->
                            when (state) {
                                is UiState.Success<*> -> {
                                    showSuccess(getString(R.string.your_sign_up_has_been_verify)) {
                                        navigateToUserProfileFragmentSignUp()
                                    }
                                }

                                is UiState.Error -> {
                                    showError(state.exception) {
                                        navigateToSignIn()
                                    }
                                }

                                else -> debugLog(TAG, "Event doesn't handle!")
                            }
                        }
                }

                launch {
                    // Only non-null error ids are shown; a null value leaves the current error in
                    // place.
                    viewModel.confirmSignUpFormState.collect {
                        with(binding) {
                            it.confirmationCodeError?.let {
                                tilResPassConf.error = getString(it)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Reached from the submit button, the sixth typed character and the Done key. Clearing focus
     * first moves focus off the field, and confirmSignUp is only called when
     * validateConfirmationCode returns true.
     */
    private fun confirmSignUp() {
        binding.titResPassConf.clearFocus()
        val confirmationCode = binding.titResPassConf.getValue()
        if (viewModel.validateConfirmationCode(confirmationCode)) {
            viewModel.confirmSignUp(args.username, args.password, confirmationCode)
        }
    }

    /**
     * The dialog cannot be cancelled by tapping outside or pressing back, so the user must choose.
     * Yes returns to the auth screen through the global action, and No only closes the dialog.
     */
    private fun showConfirmExitDialog() {
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(getString(R.string.cancel_sign_up_message))
            .setPositiveButton(getString(R.string.yes)) { dialog, _ ->
                dialog.dismiss()
                findNavController().navigate(LandingNavigationDirections.actionGlobalAuthFragment())
            }
            .setNegativeButton(getString(R.string.no)) { dialog, _ ->
                dialog.dismiss()
            }
            .setCancelable(false)
            .show()

        // Haptic feedback fires as soon as the dialog is shown, not when a button is chosen.
        performHapticFeedback()
    }
}
