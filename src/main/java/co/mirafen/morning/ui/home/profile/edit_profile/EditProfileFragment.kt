/*
 * Shows a form for editing the user's first and last name, prefilled from navigation arguments,
 * and submits it through EditProfileViewModel. When a field loses focus, its text is trimmed and
 * validated, and the view model's form state then drives the error messages under each field.
 * Saving is started by the button or the keyboard's Done action on the last name, and it only goes
 * ahead when both names pass validation. The cancelable argument decides every exit path: back
 * press, toolbar close and a successful save either pop back or, when it is false, leave via
 * activity finish or startLauncher.
 */
package co.mirafen.morning.ui.home.profile.edit_profile

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import co.mirafen.morning.R
import co.mirafen.morning.databinding.FragmentEditProfileBinding
import co.mirafen.morning.ui.state.UiState
import co.mirafen.morning.ui.util.FragmentViewBindingDelegate
import co.mirafen.morning.ui.util.setOnHapticClickListener
import co.mirafen.morning.ui.util.value
import co.mirafen.morning.util.debugLog
import com.google.android.material.textfield.TextInputLayout
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@AndroidEntryPoint
class EditProfileFragment : Hilt_EditProfileFragment(R.layout.fragment_edit_profile) {
    private val binding by FragmentViewBindingDelegate(FragmentEditProfileBinding::class.java, this)
    private val viewModel: EditProfileViewModel by viewModels()
    private val args: EditProfileFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This callback will only be called when this fragment is at least Started.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                // A cancelable screen returns to the previous destination; otherwise the activity
                // is finished, so back never reveals what lies underneath.
                override fun handleOnBackPressed() {
                    if (args.cancelable) {
                        popBackStack()
                    } else {
                        activity?.finish()
                    }
                }
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (args.cancelable) {
            binding.toolbar.apply {
                setNavigationIconTint(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.azure,
                    )
                )
                navigationIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_close)
                setNavigationOnClickListener {
                    popBackStack()
                }
            }
        } else {
            // Non-cancelable mode sets the close icon but hides it and attaches no click listener,
            // so the toolbar offers no way out.
            binding.toolbar.apply {
                navigationIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_close)
                navigationIcon?.setVisible(false, false)
            }
        }

        // text input
        binding.titFirstName.apply {
            setText(args.firstName)
            // With clear-text mode, the clear icon shows only while the field is focused and
            // non-empty: focused on "Ann" shows it, while focused on "" or unfocused hides it.
            setOnFocusChangeListener { _, hasFocus ->
                val textInputLayout = parent.parent as TextInputLayout
                if (textInputLayout.endIconMode == TextInputLayout.END_ICON_CLEAR_TEXT) {
                    val isShowClear = if (hasFocus) text!!.length > 0 else false
                    if (isShowClear) {
                        // re-apply the current text
                        val currentTextClone = text
                        // Setting null and then the saved Editable makes text-change listeners run
                        // again with the same content.
                        setText(null)
                        setText(currentTextClone)
                    }
                    textInputLayout.isEndIconVisible = isShowClear
                } else {
                    textInputLayout.isEndIconVisible = hasFocus
                }
                // On blur the value is trimmed before validation, so "  Ann " is stored and
                // checked as "Ann".
                if (!hasFocus) {
                    setText(text!!.trim())
                    viewModel.validateFirstName(text.toString())
                }
            }
        }
        binding.titLastName.apply {
            setText(args.lastName)
            // Uses the same focus handling as the first name, but validates through
            // validateLastName.
            setOnFocusChangeListener { _, hasFocus ->
                val textInputLayout = parent.parent as TextInputLayout
                if (textInputLayout.endIconMode == TextInputLayout.END_ICON_CLEAR_TEXT) {
                    val isShowClear = if (hasFocus) text!!.length > 0 else false
                    if (isShowClear) {
                        // re-apply the current text
                        val currentTextClone = text
                        setText(null)
                        setText(currentTextClone)
                    }
                    textInputLayout.isEndIconVisible = isShowClear
                } else {
                    textInputLayout.isEndIconVisible = hasFocus
                }
                if (!hasFocus) {
                    setText(text!!.trim())
                    viewModel.validateLastName(text.toString())
                }
            }
            // Done on the last field submits the form; returning false leaves the action
            // unconsumed.
            setOnEditorActionListener { _, actionId, _ ->
                when (actionId) {
                    EditorInfo.IME_ACTION_DONE -> {
                        updateUserProfile()
                    }
                }
                false
            }
        }
        // click event of button
        binding.saveButton.setOnHapticClickListener {
            updateUserProfile()
        }
        // observe
        viewModel.editProfileFormState.flowWithLifecycle(
            viewLifecycleOwner.lifecycle,
            Lifecycle.State.STARTED
        ).onEach { formState ->
            formState.firstNameError?.let { firstNameError ->
                binding.tilFirstName.error =
                    formState.firstNameError?.let { getString(firstNameError) }
                binding.tilFirstName.setErrorIconDrawable(0)
            } ?: run {
                binding.tilFirstName.error = null
            }
            formState.lastNameError?.let { lastNameError ->
                binding.tilLastName.error = getString(lastNameError)
                binding.tilLastName.setErrorIconDrawable(0)
            } ?: run {
                binding.tilLastName.error = null
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Each emission first updates the loading indicator and then branches: Success leaves the
        // screen according to cancelable, Error is passed to showError, and every other state is
        // only logged.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.editProfileUiState
                    .onEach { showOrHideLoadingIndicator(it) }
                    .collect { uiState ->
                        when (uiState) {
                            is UiState.Success -> {
                                if (args.cancelable) {
                                    popBackStack()
                                } else {
                                    startLauncher(true)
                                }
                            }
                            is UiState.Error -> showError(uiState.exception)
                            else -> {
                                debugLog(TAG, "Event doesn't handle!")
                            }
                        }
                    }
            }
        }
    }

    /**
     * Clearing focus from the root first fires the focused field's focus listener, so its text is
     * trimmed before the values are read.
     */
    private fun updateUserProfile() {
        binding.root.clearFocus()
        val firstName = binding.titFirstName.value
        val lastName = binding.titLastName.value
        // Both validations run into separate vals before the && check, so both fields get their
        // errors even when the first one fails.
        val validateFirstName = viewModel.validateFirstName(firstName)
        val validateLastName = viewModel.validateLastName(lastName)
        if (validateFirstName && validateLastName) {
            viewModel.updateUserProfile(
                firstName,
                lastName,
            )
        }
    }

    companion object {
        private val TAG: String = EditProfileFragment::class.java.simpleName
    }
}
