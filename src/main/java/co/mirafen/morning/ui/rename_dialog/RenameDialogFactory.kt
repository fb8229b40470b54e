/*
 * Shows one modal dialog, built from a shared layout, to enter or rename a machine or recipe name.
 * The three public entry points differ only in the name kind and in the title and subtitle strings
 * they pass to showDialog. showDialog checks the input on each OK press and calls the
 * ConfirmListener only when the input passes every check. The name kind picks both the
 * minimum-length rule and the regex from getPatternForValidation.
 */
package co.mirafen.morning.ui.rename_dialog

import android.app.Activity
import android.app.Dialog
import android.text.Editable
import android.text.TextWatcher
import android.view.ViewGroup
import android.widget.TextView
import co.mirafen.morning.R
import co.mirafen.morning.ui.util.getValue
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class RenameDialogFactory {
    companion object {
        /**
         * Device-name mode: there is no trimmed minimum length, and the 6–20 character device
         * pattern is used; value may be null.
         */
        fun renameMachine(
            activity: Activity,
            value: String?,
            listener: ConfirmListener
        ) {
            showDialog(
                activity,
                true,
                value,
                R.string.rename_machine,
                R.string.machine_name,
                listener)
        }

        fun renameRecipe(
            activity: Activity,
            value: String,
            listener: ConfirmListener
        ) {
            showDialog(
                activity,
                false,
                value,
                R.string.rename_recipe_title,
                R.string.rename_recipe_message,
                listener)
        }

        fun createRecipe(
            activity: Activity,
            value: String,
            listener: ConfirmListener
        ) {
            showDialog(
                activity,
                false,
                value,
                R.string.enter_recipe_title,
                R.string.rename_recipe_message,
                listener)
        }

        /**
         * isDeviceName switches the validation rules and error texts; oldName pre-fills the field.
         */
        private fun showDialog(
            activity: Activity,
            isDeviceName: Boolean,
            oldName: String?,
            titleId: Int,
            subTitleId: Int,
            confirmClicked: ConfirmListener
        ) {
            val renameRecipeDialog = Dialog(activity)
            // Back press and outside taps do not close the dialog, so only Cancel or a valid OK
            // dismisses it.
            renameRecipeDialog.setCancelable(false)
            renameRecipeDialog.setContentView(R.layout.machine_rename_dialog)

            // Called after setContentView so the window spans the full width and wraps its content
            // height.
            renameRecipeDialog.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)

            val title = renameRecipeDialog.findViewById<TextView>(R.id.title)
            title.text = activity.getText(titleId)

            val subTitle = renameRecipeDialog.findViewById<TextView>(R.id.subTitle)
            subTitle.text = activity.getText(subTitleId)
            val showNameDialogInputLayout = renameRecipeDialog.findViewById<TextInputLayout>(R.id.input)
            val showNameDialogEditText = renameRecipeDialog.findViewById<TextInputEditText>(R.id.editText)
            showNameDialogEditText.setText(oldName)

            showNameDialogEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // Any edit clears the previous validation error, so an error stays until the
                    // user types again.
                    showNameDialogInputLayout.error = ""
                }

                override fun afterTextChanged(s: Editable?) {}
            })

            val btnok = renameRecipeDialog.findViewById<TextView>(R.id.btnok)
            btnok.setOnClickListener {
                // The checks run in order and stop at the first failure, so an empty field always
                // shows the empty-field error rather than the pattern error.
                val showNameDialogInput = showNameDialogEditText.getValue()
                if (showNameDialogInput.isEmpty()) {
                    showNameDialogInputLayout.error =
                        activity.getText(R.string.empty_field_error)
                } else if (!isDeviceName && showNameDialogInput.trim().length < 2) {
                    showNameDialogInputLayout.error = activity.getText(R.string.recipe_min_length)
                } else if (!getPatternForValidation(isDeviceName).matches(showNameDialogInput)) {
                    showNameDialogInputLayout.error =
                        activity.getText(
                            if (isDeviceName) {
                                R.string.invalid_device_name
                            } else {
                                R.string.invalid_recipe_name
                            })
                } else {
                    // The listener receives the untrimmed input and is called before the dialog is
                    // dismissed.
                    confirmClicked.onConfirmClicked(showNameDialogInput)
                    renameRecipeDialog.dismiss()
                }
            }
            val btncn = renameRecipeDialog.findViewById<TextView>(R.id.btncn)
            btncn.setOnClickListener { renameRecipeDialog.dismiss() }
            renameRecipeDialog.show()
        }

        private fun getPatternForValidation(isDeviceName: Boolean): Regex {
            // Device names: 6 to 20 letters, digits, hyphens or spaces. Recipe names: 1 to 32
            // characters from letters, digits, spaces and - / ( ) [ ] & _ \ * :.
            return if (isDeviceName) Regex("^([A-Za-z0-9- ]){6,20}\$")
            else Regex("^([-A-Za-z0-9/()\\[\\]&_\\\\\\\\*: ]){1,32}\$")
        }
    }

    /**
     * Interface that notifies when user clicks TextView "Ok".
     */
    interface ConfirmListener {
        fun onConfirmClicked(newValue: String)
    }
}
