/*
 * A Hilt entry-point activity that shows its view-binding layout and defines the result codes that
 * report whether a country was chosen.
 */
package co.mirafen.morning.ui

import android.os.Bundle
import co.mirafen.morning.databinding.ActivityChooseCountryBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ChooseCountryActivity : Hilt_ChooseCountryActivity() {
    private lateinit var binding: ActivityChooseCountryBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChooseCountryBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    companion object {
        /**
         * EnterNameActivity sends COUNTRY_NOT_CHOSEN_RESULT when the user presses back.
         */
        const val COUNTRY_CHOSEN_RESULT = 1
        const val COUNTRY_NOT_CHOSEN_RESULT = 0
    }
}
