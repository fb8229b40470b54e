/*
 * A Hilt entry-point activity that shows its view-binding layout and, on back press, reports that
 * no country was chosen before it closes.
 */
package co.mirafen.morning.ui

import android.os.Bundle
import co.mirafen.morning.databinding.ActivityEnterNameBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class EnterNameActivity : Hilt_EnterNameActivity() {
    private lateinit var binding: ActivityEnterNameBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEnterNameBinding.inflate(layoutInflater)
        setContentView(binding.root)

    }

    override fun onBackPressed() {
        // The value 0 equals Activity.RESULT_CANCELED, so a caller reads this result as a cancel.
        setResult(ChooseCountryActivity.COUNTRY_NOT_CHOSEN_RESULT)
        finish()
    }
}
