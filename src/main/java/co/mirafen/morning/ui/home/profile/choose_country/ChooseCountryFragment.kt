/*
 * Shows a filterable list of countries, lets the user pick one, and closes when the choice is
 * saved or the user backs out. On view creation it sends cancel and back-button input to
 * returnBack, attaches the adapter, starts two collectors on the view model and then asks it to
 * fetch the list. The list state feeds the adapter together with the current filter text, while a
 * separate selection state decides when to leave with a chosen result. Leaving goes up the
 * navigation graph when one exists, otherwise it finishes the hosting activity with a result code.
 */
package co.mirafen.morning.ui.home.profile.choose_country

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import co.mirafen.morning.R
import co.mirafen.morning.databinding.FragmentChooseCountryBinding
import co.mirafen.morning.model.Country
import co.mirafen.morning.ui.ChooseCountryActivity
import co.mirafen.morning.ui.state.UiState
import co.mirafen.morning.ui.util.BackButtonObservable
import co.mirafen.morning.ui.util.FragmentViewBindingDelegate
import co.mirafen.morning.util.debugLog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import java.io.IOException
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ChooseCountryFragment : Hilt_ChooseCountryFragment(R.layout.fragment_choose_country) {

	private val binding by FragmentViewBindingDelegate(FragmentChooseCountryBinding::class.java, this)

	private val viewModel by viewModels<ChooseCountryViewModel>()

	/**
	 * Created on first use, which happens after the fragment is attached, so requireContext
	 * succeeds; a tap only forwards the country to the view model, whose outcome arrives later
	 * through uiState.
	 */
	private val countriesListAdapter: SingleCountryAdapter by lazy {
		SingleCountryAdapter(requireContext(), { country ->
			viewModel.countryClicked(country)
		})
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		(activity as? BackButtonObservable)?.backButtonLiveData?.observe(viewLifecycleOwner) {
			returnBack(false)
		}
		applyStatusBarMargin()
		binding.btnCancel.setOnClickListener {
			returnBack(false)
		}
		binding.etFilter.addTextChangedListener(object : TextWatcher {
			override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

			override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
				// Reads the latest cached list state without suspending, so the flow's replay
				// cache must already hold a value; while data is null, as during loading or an
				// error, typing changes nothing.
				val countriesListState = viewModel.countriesListState.replayCache[0]
				val actualCountries = countriesListState.data
					?: return
				refreshCountryListView(actualCountries.first, actualCountries.second, s.toString())
			}

			override fun afterTextChanged(s: Editable?) {}
		})
		binding.rvCountries.adapter = countriesListAdapter
		// collectLatest drops the handling of an older list state as soon as a newer one arrives.
		viewLifecycleOwner.lifecycleScope.launch {
			viewModel.countriesListState
				.onEach { showOrHideLoadingIndicator(it) }
				.collectLatest { uiState ->
					when (uiState) {
						is UiState.Success -> refreshCountryListView(uiState.data.first, uiState.data.second, binding.etFilter.text.toString())
						is UiState.Error -> {
							// Connection failures get a non-cancelable dialog: the positive button
							// fetches the list again, the negative one leaves without a choice.
							if (uiState.exception is IOException) {
								MaterialAlertDialogBuilder(requireContext())
									.setTitle(getString(R.string.error_title))
									.setMessage(getString(R.string.error_no_connection_message))
									.setNegativeButton(getString(R.string.cancel)) { dialog, _ ->
										dialog.dismiss()
										returnBack(false)
									}
									.setPositiveButton(getString(R.string.error_generic_error_action)) { dialog, _ ->
										dialog.dismiss()
										viewModel.fetchCountriesList()
									}
									.setCancelable(false)
									.show()
							} else {
								showError(uiState.exception) { returnBack(false) }
							}
						}
						else -> {}
					}
				}
		}
		viewLifecycleOwner.lifecycleScope.launch {
			// Collection is cancelled when the view drops below STARTED and restarted when it is
			// started again.
			viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
				viewModel.uiState
					.onEach { showOrHideLoadingIndicator(it) }
					.collect { uiState ->
						when (uiState) {
							is UiState.Success -> returnBack(true)
							is UiState.Error -> {
								showError(uiState.exception) { returnBack(false) }
							}
							else -> debugLog(TAG, "Event doesn't handle!")
						}
					}
			}
		}

		// Requested last, after the listeners and both collectors are in place.
		viewModel.fetchCountriesList()
	}

	private fun refreshCountryListView(countries: List<Country>, selectedCountry: Country?, filter: String) {
		countriesListAdapter.submitList(countries, selectedCountry, binding.etFilter.text.toString())
	}

	private fun applyStatusBarMargin() {
		// Looks up the platform's status bar height resource; an id of 0 means it was not found,
		// and the top margin then stays 0.
		val statusBarHeightId = resources.getIdentifier("status_bar_height", "dimen", "android")
		val statusBarHeight = if (statusBarHeightId > 0) resources.getDimensionPixelSize(statusBarHeightId) else 0
		val topMarginLayout = binding.vTopMargin
		if (topMarginLayout.layoutParams is ViewGroup.MarginLayoutParams) {
			(topMarginLayout.layoutParams as ViewGroup.MarginLayoutParams).setMargins(0, statusBarHeight, 0, 0)
			topMarginLayout.requestLayout()
		}
	}

	private fun returnBack(isCountryChosen: Boolean) {
		// Without a navigation controller the host activity must be a ChooseCountryActivity, which
		// receives result 1 when a country was chosen and 0 otherwise.
		if (hasNavController()) {
			findNavController().navigateUp()
		} else {
			requireActivity().also {
				(it as ChooseCountryActivity).setResult(if (isCountryChosen) 1 else 0)
				it.finish()
			}
		}
	}

	companion object {

		const val TAG = "ChooseCountryFragment"
	}
}
