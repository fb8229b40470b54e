/*
 * Checks sign-up from the landing screen. Submitting the form sends a code and leaves the account
 * unconfirmed. Entering the mailed code confirms the account, signs the user in and opens the name
 * form. The code can also be sent again. signUp() from the shared steps brings each later test to
 * ConfirmSignUpFragment.
 */
package co.mirafen.morning.ui.auth

import co.mirafen.morning.AppTestRunner
import co.mirafen.morning.R
import co.mirafen.morning.standin.StandIns
import co.mirafen.morning.ui.auth.signup.ConfirmSignUpFragment
import co.mirafen.morning.ui.auth.signup.SignUpFragment
import co.mirafen.morning.ui.home.profile.edit_profile.EditProfileFragment
import com.amplifyframework.core.Amplify
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class SignUpTest {
    @Test
    fun signingUpMailsACodeAndOpensTheConfirmScreen() {
        val driver = landing().click(R.id.sign_up_button).reach<SignUpFragment>()
            .type(R.id.email, "sam@example.com").type(R.id.password, "Secret1!").type(R.id.confirm_password, "Secret1!")
            .click(R.id.sign_up_button).awaitAlert()
        assertEquals(listOf("Success", "A verification code was sent to sam@example.com", "OK"), driver.alertTexts())
        // The account exists but stays unconfirmed until the code is entered.
        assertFalse(StandIns.cognito.user("sam@example.com")!!.confirmed)

        driver.clickDialog().reach<ConfirmSignUpFragment>()
        assertTrue(driver.fragment() is ConfirmSignUpFragment)
    }

    @Test
    fun theMailedCodeConfirmsTheSignUpSignsTheUserInAndAsksForTheName() {
        // signUp leaves the driver on the confirm screen, after the first code has been mailed.
        val driver = signUp("lea@example.com")
        try {
            // The sixth digit submits the code.
            driver.type(R.id.titResPassConf, mailedCode("lea@example.com")).awaitAlert()
            assertEquals(listOf("Success", "Your sign-up has been verified", "OK"), driver.alertTexts())
            // Confirming also signed the user in. Amplify now reports the email as the username.
            assertTrue(StandIns.cognito.user("lea@example.com")!!.confirmed)
            assertEquals("lea@example.com", Amplify.Auth.currentUser.username)

            // A new account has no name, so the app asks for it next.
            driver.clickDialog().reach<EditProfileFragment>()
            assertTrue(driver.fragment() is EditProfileFragment)
        } finally {
            driver.signOut()
        }
    }

    @Test
    fun resendingTheCodeMailsItAgain() {
        val driver = signUp("kai@example.com")
        driver.clickLink(R.id.resend_code).awaitAlert()
        assertEquals(listOf("Success", "A verification code was sent to kai@example.com", "OK"), driver.alertTexts())
        // Two mails: one from the sign-up and one from the resend.
        assertEquals(2, StandIns.cognito.mailbox.count { it.to == "kai@example.com" })
    }
}
