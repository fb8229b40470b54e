/*
 * Shows the landing screen and turns results from the activities it launched into SignInViewModel
 * updates. onActivityResult reads the returned data URI as text to find known sign-up error
 * messages.
 */
package co.mirafen.morning.ui

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import co.mirafen.morning.databinding.ActivityLandingBinding
import co.mirafen.morning.ui.auth.signin.SignInViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LandingActivity : Hilt_LandingActivity() {
    private lateinit var binding: ActivityLandingBinding
    private val viewModel by viewModels<SignInViewModel>()
    /**
     * These fragments are URL-encoded, with '+' for each space, and are matched as substrings of
     * the whole URI string.
     */
    private val alreadyFoundErrorPart = "Already+found+an+entry+for+username"
    private val emailNotFoundErrorPart =
        "PreSignUp+failed+with+error+.+Email+is+not+found.+Please+try+to+use+another+login+option"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLandingBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null data URI becomes the text "null", so it matches neither fragment. The
        // existing-user check runs first, and each match returns early.
        if (resultCode == RESULT_OK && data?.data.toString().contains(alreadyFoundErrorPart)) {
            viewModel.setUserExist()
            return
        }
        if (resultCode == RESULT_OK && data?.data.toString().contains(emailNotFoundErrorPart)) {
            viewModel.setEmailNotFound()
            return
        }
        // A canceled result always reaches setLoginCanceled, whatever the data holds.
        if (resultCode == RESULT_CANCELED) {
            viewModel.setLoginCanceled()
        }
    }
}
