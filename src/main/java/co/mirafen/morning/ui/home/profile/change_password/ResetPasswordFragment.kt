/*
 * Lets the user change their password by entering the current password, a new one and a
 * confirmation, and sends the change to ChangePasswordViewModel. Each field is trimmed and checked
 * by the view model when it loses focus. The view model's form state holds error string resource
 * ids, which are shown on the three layouts. The save button and the Done key on the confirmation
 * field both call updatePassword. That method clears focus first, so the blur handlers trim the
 * text before it is read, checked again and submitted. A second view model flow, the UI state,
 * drives the loading indicator and the success or error message. A keyboard-height flow pads the
 * scroll view and scrolls the focused field into view.
 */
package co.mirafen.morning.ui.home.profile.change_password

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePaddingRelative
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import co.mirafen.morning.R
import co.mirafen.morning.databinding.FragmentResetPasswordBinding
import co.mirafen.morning.ui.state.UiState
import co.mirafen.morning.ui.util.FragmentViewBindingDelegate
import co.mirafen.morning.ui.util.disableSpaceKeyAndHideEndIcon
import co.mirafen.morning.ui.util.doOnApplyWindowInsets
import co.mirafen.morning.ui.util.getValue
import co.mirafen.morning.ui.util.setOnHapticClickListener
import com.google.android.material.textfield.TextInputLayout
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ResetPasswordFragment :
    Hilt_ResetPasswordFragment(R.layout.fragment_reset_password) {

    /**
     * A property delegate that provides the view binding for this fragment's inflated layout. It
     * is read on every access rather than cached in onViewCreated.
     */
    val binding by FragmentViewBindingDelegate(FragmentResetPasswordBinding::class.java, this)

    /**
     * viewModels() scopes the view model to this fragment, so it outlives view recreation and
     * keeps the form and UI state across it.
     */
    val viewModel by viewModels<ChangePasswordViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener {
            popBackStack()
        }

        binding.currentPassword.apply {
            disableSpaceKeyAndHideEndIcon()

            setOnFocusChangeListener { _, hasFocus ->
                val layout = this.parent.parent as TextInputLayout
                // In clear-text mode the clear icon only makes sense when there is text to clear,
                // so it is shown only for a focused, non-empty field. In any other mode the end
                // icon simply follows focus.
                if (layout.endIconMode == TextInputLayout.END_ICON_CLEAR_TEXT) {
                    // The !! relies on the EditText always returning a non-null Editable.
                    val visible = hasFocus && this.text!!.isNotEmpty()
                    // Re-apply the current text while the end icon is shown
                    if (visible) {
                        val currentText = this.text
                        this.setText(null)
                        this.setText(currentText)
                    }
                    layout.isEndIconVisible = visible
                } else {
                    layout.isEndIconVisible = hasFocus
                }
                // Trimming on blur means " abc " is stored and validated as "abc". Spaces typed
                // inside the text are already blocked by disableSpaceKeyAndHideEndIcon.
                if (!hasFocus) {
                    // Cleanup formatting
                    this.setText(this.text!!.trim())

                    // The Boolean result is ignored here; any error reaches the layout through
                    // changePasswordFormState.
                    viewModel.validateCurrentPassword(this.text.toString())
                }
            }
        }

        binding.newPassword.apply {
            disableSpaceKeyAndHideEndIcon()

            setOnFocusChangeListener { _, hasFocus ->
                val layout = this.parent.parent as TextInputLayout
                if (layout.endIconMode == TextInputLayout.END_ICON_CLEAR_TEXT) {
                    val visible = hasFocus && this.text!!.isNotEmpty()
                    // Re-apply the current text while the end icon is shown
                    if (visible) {
                        val currentText = this.text
                        this.setText(null)
                        this.setText(currentText)
                    }
                    layout.isEndIconVisible = visible
                } else {
                    layout.isEndIconVisible = hasFocus
                }
                if (!hasFocus) {
                    // Cleanup formatting
                    this.setText(this.text!!.trim())

                    val newPassword = this.text.toString()

                    viewModel.validateNewPassword(password = newPassword)

                    // The confirmation is rechecked only when it already has text. Changing the
                    // new password before the user reaches the confirmation therefore does not
                    // flag the untouched, empty field as a mismatch.
                    if (binding.confirmPassword.getValue().isNotEmpty()) {
                        viewModel.validateConfirmPassword(
                            password = newPassword,
                            confirmPassword = binding.confirmPassword.getValue(),
                        )
                    }
                }
            }
        }

        binding.confirmPassword.apply {
            disableSpaceKeyAndHideEndIcon()

            setOnFocusChangeListener { _, hasFocus ->
                val layout = this.parent.parent as TextInputLayout
                if (layout.endIconMode == TextInputLayout.END_ICON_CLEAR_TEXT) {
                    val visible = hasFocus && this.text!!.isNotEmpty()
                    // Re-apply the current text while the end icon is shown
                    if (visible) {
                        val currentText = this.text
                        this.setText(null)
                        this.setText(currentText)
                    }
                    layout.isEndIconVisible = visible
                } else {
                    layout.isEndIconVisible = hasFocus
                }
                if (!hasFocus) {
                    // Cleanup formatting
                    this.setText(this.text!!.trim())

                    val confirmPassword = this.text.toString()

                    // The confirmation is compared with the new password field's current value, so
                    // editing either field keeps the mismatch error up to date.
                    viewModel.validateConfirmPassword(
                        password = binding.newPassword.getValue(),
                        confirmPassword = confirmPassword,
                    )
                }
            }
            // Only IME_ACTION_DONE triggers a submit; other editor actions do nothing here.
            setOnEditorActionListener { _, actionId, _ ->
                when (actionId) {
                    EditorInfo.IME_ACTION_DONE -> {
                        updatePassword()
                    }
                }
                // Returning false leaves the action unconsumed, so the default editor handling for
                // Done still runs after updatePassword.
                return@setOnEditorActionListener false
            }
        }

        binding.newPasswordLayout.helperText = getString(R.string.password_description)
        binding.confirmPasswordLayout.helperText = getString(R.string.repeat_password)

        binding.saveButton.setOnHapticClickListener {
            updatePassword()
        }

        // Collected only while the view is at least STARTED. A null error id clears the error on
        // that layout.
        viewModel.changePasswordFormState
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { state ->
                binding.currentPasswordLayout.error = state.currentPasswordError?.let { getString(it) }
                binding.newPasswordLayout.error = state.newPasswordError?.let { getString(it) }
                binding.confirmPasswordLayout.error = state.confirmPasswordError?.let { getString(it) }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Each new keyboard height registers the insets handler again with the latest value.
        keyboardHeightStateFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { imeHeight ->
                binding.scrollView.doOnApplyWindowInsets { v, windowInsets, _, padding ->
                    // Apply the insets paddings to the view.
                    val insetHeight = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom + imeHeight
                    // The bottom padding is the original padding plus the system bar inset plus
                    // the keyboard height. For example, 16 + 48 + 300 gives 364 px, so content can
                    // scroll above the keyboard.
                    v.updatePaddingRelative(bottom = padding.bottom + insetHeight)
                }
                if (imeHeight > 0) {
                    // The scroll is posted so it runs after the current pass, once the new padding
                    // has been applied.
                    binding.scrollView.post {
                        val inputField = listOf(
                            binding.currentPassword,
                            binding.newPassword,
                            binding.confirmPassword,
                        ).firstOrNull { it.hasFocus() } ?: return@post
                        // The scroll target is the focused field's bottom plus the keyboard
                        // height. If no field has focus, the posted block returns without
                        // scrolling.
                        binding.scrollView.scrollTo(/* x= */ 0, inputField.bottom + imeHeight)
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle restarts collection each time the view reaches STARTED.
            // collectLatest cancels a state's handling if a newer state arrives first. The loading
            // indicator is updated for every state before the when branch runs.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.changePasswordUiState
                    .onEach(::showOrHideLoadingIndicator)
                    .collectLatest { state ->
                        when (state) {
                            is UiState.Success ->
                                showSuccess(getString(R.string.your_password_has_been_updated)) { popBackStack() }
                            is UiState.Error ->
                                showError(state.getExceptionIfNotHandled())
                            else -> Unit
                        }
                    }
            }
        }
    }

    /**
     * Clearing focus first runs the blur handlers, which trim and validate whichever field was
     * being edited, before its value is read.
     */
    private fun updatePassword() {
        // Manually unfocus all fields to trigger update
        binding.root.clearFocus()

        val currentPassword = binding.currentPassword.getValue()
        val newPassword = binding.newPassword.getValue()
        val confirmPassword = binding.confirmPassword.getValue()

        // All three checks are stored before being combined, so each one runs and every field
        // shows its error at once. A chained && would stop at the first failure.
        val validCurrentPassword = viewModel.validateCurrentPassword(currentPassword)

        val validNewPassword = viewModel.validateNewPassword(password = newPassword)

        val validConfirmNewPassword = viewModel.validateConfirmPassword(
            password = newPassword,
            confirmPassword = confirmPassword,
        )

        if (validCurrentPassword && validNewPassword && validConfirmNewPassword) {
            // The update is requested only when all three checks pass; otherwise the user sees
            // only the field errors from the form state.
            viewModel.updatePassword(
                oldPassword = currentPassword,
                newPassword = newPassword,
            )
        }
    }
}
