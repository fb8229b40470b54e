/*
 * Shows a Material alert dialog that asks for a recipe name. The dialog cannot be cancelled by the
 * user, and its message depends on the isRename navigation argument. The view binding is created
 * in onCreateDialog and cleared in onDestroyView. Both buttons only dismiss the dialog.
 */
package co.mirafen.morning.ui.home.brew

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.DialogFragment
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.navArgs
import co.mirafen.morning.R
import co.mirafen.morning.databinding.FragmentRecipeNameInputDialogBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.util.Locale

class RecipeNameInputDialogFragment : DialogFragment(R.layout.fragment_recipe_name_input_dialog) {
    private val args: RecipeNameInputDialogFragmentArgs by navArgs()
    /**
     * Scoping the view model to the brew_navigation graph lets this dialog share one instance with
     * the other destinations in that graph.
     */
    private val brewCoffeeViewModel: BrewCoffeeViewModel by hiltNavGraphViewModels(R.id.brew_navigation)

    private var _binding: FragmentRecipeNameInputDialogBinding? = null
    // This property is only valid between onCreateDialog and onDestroyView.
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Setting this flag on the fragment stops back presses and outside taps from dismissing
        // the dialog. DialogFragment applies this flag over the builder's own setting.
        isCancelable = false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The binding is inflated without a parent because a dialog built here has no container
        // view, and the root is handed to setView.
        _binding = FragmentRecipeNameInputDialogBinding.inflate(LayoutInflater.from(context))

        // With no host activity there is nothing to build the dialog from, so the method throws
        // instead of returning a dialog.
        return activity?.let {
            MaterialAlertDialogBuilder(it).setCancelable(false)
                .setTitle(getString(R.string.rename_recipe_title))
                .setMessage(getString(if (args.isRename) R.string.rename_recipe_message else R.string.save_recipe_message)).setView(binding.root)
                .setNeutralButton(
                    resources.getString(R.string.cancel)
                ) { dialog, _ ->
                    dialog.dismiss()
                }
                .setPositiveButton(resources.getString(R.string.save).capitalize(Locale.ROOT)) { dialog, _ ->
                    dialog.dismiss()
                }.create()
        } ?: throw IllegalStateException("Activity cannot be null")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference releases the inflated views once the view is destroyed, which is
        // why binding is valid only inside this window.
        _binding = null
    }

}
