/*
 * Keeps search results and the field hint in step with typed text. Each edit reruns the search
 * with the currently selected filters, then the hint is swapped based on whether the field holds
 * text.
 */
package co.mirafen.morning.ui.search

import android.text.Editable
import android.text.TextWatcher

import co.mirafen.morning.databinding.FragmentSearchBinding

class SearchTextWatcher(
    private val binding: FragmentSearchBinding,
    private val emptyHint: String,
    private val hint: String,
    private val fragment: SearchFragment
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // The selected filters are read again on every change, so each search uses the current
        // selection.
        fragment.viewModel.searchByText(s.toString(), fragment.viewModel.filterList.filter { it.isSelected })
    }

    override fun afterTextChanged(s: Editable?) {
        // Non-empty text switches to emptyHint, and clearing the field restores the normal hint.
        if (s.toString().isNotEmpty()) {
            binding.searchField.hint = emptyHint
        } else {
            binding.searchField.hint = hint
        }
    }
}
