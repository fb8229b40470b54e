/*
 * Checks the password flows. A user created with a temporary password must choose a new one at
 * sign-in before reaching the home screen. Forgot-password sends a code, and the code together
 * with a new password leads to ThankYouFragment. The code can also be sent again. forgotPassword
 * runs from the landing screen to the code-sent alert, and tests that need it follow the alert
 * onward. A final sign-in with the new password shows that it took effect.
 */
package co.mirafen.morning.ui.auth

import co.mirafen.morning.AppDriver
import co.mirafen.morning.AppTestRunner
import co.mirafen.morning.R
import co.mirafen.morning.standin.StandIns
import co.mirafen.morning.ui.MainActivity
import co.mirafen.morning.ui.auth.password.ChangePasswordFragment
import co.mirafen.morning.ui.auth.password.ConfirmResetPasswordFragment
import co.mirafen.morning.ui.auth.password.OnboardResetPasswordFragment
import co.mirafen.morning.ui.auth.password.ThankYouFragment
import co.mirafen.morning.ui.auth.signin.SignInFragment
import co.mirafen.morning.ui.home.recipe.RecipeFragment
import com.amplifyframework.core.Amplify
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class PasswordTest {
    @Test
    fun aUserWithAGeneratedPasswordSetsANewOneAndEntersTheApp() {
        // temporary = true makes sign-in go to ChangePasswordFragment instead of opening the app.
        StandIns.cognito.createUser("ravi@example.com", "Gen3rated!", temporary = true)
        // A named profile with a machine means that, once the password is set, the app goes
        // straight to the home screen and not to the name form or pairing.
        val user = StandIns.api.user("ravi@example.com").apply { firstName = "Ravi"; lastName = "Rao" }
        StandIns.api.addMachine(user, "MM-0102")
        val driver = landing().click(R.id.login_button).reach<SignInFragment>()
            .type(R.id.email, "ravi@example.com").type(R.id.password, "Gen3rated!").click(R.id.login_button)
            .reach<ChangePasswordFragment>()
        try {
            // Both fields hold the same password, and it meets the rule, so the submit goes
            // through.
            driver.type(R.id.password, "Chosen1!").type(R.id.confirm_password, "Chosen1!").click(R.id.submit_button)
            driver.waitFor(MainActivity::class.java)
            driver.reach<RecipeFragment>()
            assertTrue(driver.fragment() is RecipeFragment)
            // The user is signed in under the email as username.
            assertEquals("ravi@example.com", Amplify.Auth.currentUser.username)
        } finally {
            driver.signOut()
        }
        // The new password is the user's password now.
        AppDriver().signIn("ravi@example.com", "Chosen1!").signOut()
    }

    /**
     * Stops at the alert, so each caller can check its texts or follow it on.
     */
    private fun forgotPassword(email: String): AppDriver =
        landing().click(R.id.login_button).reach<SignInFragment>()
            .click(R.id.forgot_password).reach<OnboardResetPasswordFragment>()
            .type(R.id.email, email).click(R.id.send_button).awaitAlert()

    @Test
    fun forgettingThePasswordMailsAResetCode() {
        StandIns.cognito.createUser("mia@example.com", "Secret1!")
        val driver = forgotPassword("mia@example.com")
        // The success alert names the address the code was sent to.
        assertEquals(listOf("Success", "A verification code was sent to mia@example.com", "OK"), driver.alertTexts())
        driver.clickDialog().reach<ConfirmResetPasswordFragment>()
        assertTrue(driver.fragment() is ConfirmResetPasswordFragment)
    }

    @Test
    fun theResetCodeSetsTheNewPasswordAndThanksTheUser() {
        StandIns.cognito.createUser("noa@example.com", "Secret1!")
        val driver = forgotPassword("noa@example.com").clickDialog().reach<ConfirmResetPasswordFragment>()
        // The full code from the mailbox, with matching passwords, completes the reset.
        driver.type(R.id.titResPassConf, mailedCode("noa@example.com"))
            .type(R.id.password, "Renewed1!").type(R.id.confirm_password, "Renewed1!").click(R.id.next_button)
            .reach<ThankYouFragment>()
        assertTrue(driver.texts().contains("Your password has been updated"))
        // Signing in with the new password shows that the reset stored it.
        AppDriver().signIn("noa@example.com", "Renewed1!").signOut()
    }

    @Test
    fun theResetCodeCanBeSentAgain() {
        StandIns.cognito.createUser("eli@example.com", "Secret1!")
        val driver = forgotPassword("eli@example.com").clickDialog().reach<ConfirmResetPasswordFragment>()
        // The resend link asks for a new code, and the same success alert follows.
        driver.clickLink(R.id.resend_code).awaitAlert()
        assertEquals(listOf("Success", "A verification code was sent to eli@example.com", "OK"), driver.alertTexts())
        // Two mails: the first sent by forgotPassword, the second by the resend.
        assertEquals(2, StandIns.cognito.mailbox.count { it.to == "eli@example.com" })
    }
}
