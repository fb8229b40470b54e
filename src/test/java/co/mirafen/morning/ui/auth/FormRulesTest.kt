/*
 * Checks that the sign-in, sign-up and password-reset forms reject bad input on the screen and
 * make no call to the service. Each test fills a form from the landing screen, reads the error
 * shown on each TextInputLayout, and then runs assertNoCall. For sign-up and reset it also checks
 * the account data, to prove nothing reached the sign-in service. The expected messages are kept
 * as fields so every test compares against the same wording.
 */
package co.mirafen.morning.ui.auth

import co.mirafen.morning.AppDriver
import co.mirafen.morning.AppTestRunner
import co.mirafen.morning.R
import co.mirafen.morning.standin.StandIns
import co.mirafen.morning.ui.auth.password.ConfirmResetPasswordFragment
import co.mirafen.morning.ui.auth.password.OnboardResetPasswordFragment
import co.mirafen.morning.ui.auth.signin.SignInFragment
import co.mirafen.morning.ui.auth.signup.SignUpFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** The rules of the account forms: what they refuse is refused on the screen, before any call to the sign-in service. */
@RunWith(AppTestRunner::class)
class FormRulesTest {
    private val required = "This field is required"
    private val invalidEmail = "Enter a valid email address"
    /**
     * The password rule: 8 to 18 characters with upper and lower case letters, a digit and a
     * special character, and no spaces.
     */
    private val weakPassword = "Use 8 to 18 characters with upper and lower case letters, a number and a special character, and no spaces"
    private val mismatch = "Passwords do not match"

    /** Runs the app a while and checks that it sent nothing: no alert, no loading indicator. */
    private fun AppDriver.assertNoCall() {
        // Runs the app for a fixed 500 with no condition. A request would show an alert or the
        // loading indicator within that time.
        runUntil(500)
        // A null dialog rules out both an alert and the loading indicator, since each of them
        // shows as the driver's dialog.
        assertNull(dialog())
    }

    @Test
    fun signInRefusesEmptyFieldsAnInvalidEmailAndAShortPassword() {
        // Submitting with both fields empty marks each field as required.
        val driver = landing().click(R.id.login_button).reach<SignInFragment>().click(R.id.login_button)
        assertEquals(required, driver.error(R.id.email_layout))
        assertEquals(required, driver.error(R.id.password_layout))

        // Both values are refused: the email is not a valid address, and the four-character
        // password gets "Incorrect password".
        driver.type(R.id.email, "ana@example").type(R.id.password, "Pw1!").click(R.id.login_button)
        assertEquals(invalidEmail, driver.error(R.id.email_layout))
        assertEquals("Incorrect password", driver.error(R.id.password_layout))
        driver.assertNoCall()
        assertTrue(driver.fragment() is SignInFragment)
    }

    @Test
    fun signUpRefusesAnInvalidEmailAWeakPasswordAndMismatchedPasswords() {
        val driver = landing().click(R.id.sign_up_button).reach<SignUpFragment>().click(R.id.sign_up_button)
        assertEquals(listOf(required, required, required),
            listOf(driver.error(R.id.email_layout), driver.error(R.id.password_layout), driver.error(R.id.confirm_password_layout)))

        // The doubled '@' makes the email invalid. "secret12" has no upper-case letter and no
        // special character, so it fails the password rule.
        driver.type(R.id.email, "ben@@example.com").type(R.id.password, "secret12").type(R.id.confirm_password, "secret12")
            .click(R.id.sign_up_button)
        assertEquals(invalidEmail, driver.error(R.id.email_layout))
        assertEquals(weakPassword, driver.error(R.id.password_layout))

        // The email and password are valid now. The confirmation differs only in its last
        // character, so the mismatch is the only error left.
        driver.type(R.id.email, "ben@example.com").type(R.id.password, "Secret1!").type(R.id.confirm_password, "Secret1?")
            .click(R.id.sign_up_button)
        assertNull(driver.error(R.id.email_layout))
        assertNull(driver.error(R.id.password_layout))
        assertEquals(mismatch, driver.error(R.id.confirm_password_layout))
        driver.assertNoCall()
        // No account exists for the email, so the form never reached sign-up.
        assertNull(StandIns.cognito.user("ben@example.com"))
    }

    @Test
    fun passwordResetRefusesAnInvalidEmailAnIncompleteCodeAndMismatchedPasswords() {
        // The account must exist, because the valid email entered later has to get a reset code.
        StandIns.cognito.createUser("ida@example.com", "Secret1!")
        val driver = landing().click(R.id.login_button).reach<SignInFragment>()
            .click(R.id.forgot_password).reach<OnboardResetPasswordFragment>()
            .type(R.id.email, "ida.example.com").click(R.id.send_button)
        // The reset screen shows its email error on tilSignInEmail, not on email_layout.
        assertEquals(invalidEmail, driver.error(R.id.tilSignInEmail))
        driver.assertNoCall()

        // A valid email sends the code. The test dismisses the success alert to reach the confirm
        // screen.
        driver.type(R.id.email, "ida@example.com").click(R.id.send_button).awaitAlert()
            .clickDialog().reach<ConfirmResetPasswordFragment>()
        val code = mailedCode("ida@example.com")
        // code.take(5) leaves out the sixth digit, so the code is incomplete. The two passwords
        // also differ in one character.
        driver.type(R.id.titResPassConf, code.take(5)).type(R.id.password, "Renewed1!").type(R.id.confirm_password, "Renewed2!")
            .click(R.id.next_button)
        assertEquals("Enter the 6-digit verification code", driver.error(R.id.tilResPassConf))
        assertEquals(mismatch, driver.error(R.id.confirm_password_layout))
        driver.assertNoCall()
        // The reset code is unchanged, which shows the refused form did not use it.
        assertEquals(code, StandIns.cognito.user("ida@example.com")!!.resetCode)
    }
}
