/*
 * Shared steps for the account tests in this package. landing() starts the app signed out and
 * waits for AuthFragment. reach and awaitAlert poll until the given fragment or an AlertDialog is
 * showing. alertTexts takes the last texts on screen: 4 when the alert's negative button is shown
 * (title, message, two buttons), otherwise 3. signUp walks the sign-up form through to
 * ConfirmSignUpFragment, and mailedCode reads the last code sent to an email.
 */
package co.mirafen.morning.ui.auth

import androidx.appcompat.app.AlertDialog
import co.mirafen.morning.AppDriver
import co.mirafen.morning.R
import co.mirafen.morning.standin.StandIns
import co.mirafen.morning.ui.LandingActivity
import co.mirafen.morning.ui.auth.signup.ConfirmSignUpFragment
import co.mirafen.morning.ui.auth.signup.SignUpFragment

/** Starts the app signed out and runs it to the landing screen, where the account jobs begin. */
fun landing(): AppDriver = AppDriver().launch().apply {
    // The activity comes up before its navigation host attaches AuthFragment, so the two waits run
    // in this order.
    waitFor(LandingActivity::class.java)
    runUntil { fragment() is AuthFragment }
}

/** Runs the app until its navigation host shows a fragment of type [T]. */
inline fun <reified T> AppDriver.reach(): AppDriver = apply { runUntil { fragment() is T } }

/** Runs the app until it shows an alert (not the loading indicator). */
fun AppDriver.awaitAlert(): AppDriver = apply { runUntil { dialog() is AlertDialog } }

/** The texts of the alert on show: title, message and buttons. */
fun AppDriver.alertTexts(): List<String> = texts().takeLast(if ((dialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).isShown) 4 else 3)

/** Signs [email] up from the landing screen with [password], and follows the code-sent alert to the confirm screen. */
fun signUp(email: String, password: String = "Secret1!"): AppDriver =
    landing().click(R.id.sign_up_button).reach<SignUpFragment>()
        .type(R.id.email, email).type(R.id.password, password).type(R.id.confirm_password, password)
        .click(R.id.sign_up_button).awaitAlert()
        .clickDialog().reach<ConfirmSignUpFragment>()

/** The code the stand-in last mailed to [email], as the user reads it. */
fun mailedCode(email: String): String = StandIns.cognito.lastCode(email)!!
