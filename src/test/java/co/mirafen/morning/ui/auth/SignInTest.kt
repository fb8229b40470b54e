/*
 * Checks email-and-password sign-in from the landing screen. It covers a normal user, a user with
 * no machine (sent to pairing), a wrong password (error alert) and an unconfirmed account (sent to
 * confirm with a new code). signIn() fills and submits the form and returns without waiting, so
 * each test waits for the result it expects.
 */
package co.mirafen.morning.ui.auth

import co.mirafen.morning.AppTestRunner
import co.mirafen.morning.R
import co.mirafen.morning.standin.StandIns
import co.mirafen.morning.ui.MainActivity
import co.mirafen.morning.ui.auth.signin.SignInFragment
import co.mirafen.morning.ui.auth.signup.ConfirmSignUpFragment
import co.mirafen.morning.ui.coffeemachine.pairing.choose_machine_type.ChooseMachineTypeFragment
import co.mirafen.morning.ui.home.recipe.RecipeFragment
import com.amplifyframework.core.Amplify
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class SignInTest {
    /**
     * Submits the form and returns at once. The callers wait for MainActivity, a fragment or an
     * alert.
     */
    private fun signIn(email: String, password: String) =
        landing().click(R.id.login_button).reach<SignInFragment>()
            .type(R.id.email, email).type(R.id.password, password).click(R.id.login_button)

    @Test
    fun signingInWithEmailAndPasswordOpensTheApp() {
        StandIns.cognito.createUser("ines@example.com", "Secret1!")
        val user = StandIns.api.user("ines@example.com").apply { firstName = "Ines"; lastName = "Sa" }
        // The profile has a name and a machine, so sign-in ends on RecipeFragment.
        StandIns.api.addMachine(user, "MM-0101")
        val driver = signIn("ines@example.com", "Secret1!")
        try {
            driver.waitFor(MainActivity::class.java)
            assertEquals("ines@example.com", Amplify.Auth.currentUser.username)
            driver.reach<RecipeFragment>()
            assertTrue(driver.fragment() is RecipeFragment)
        } finally {
            driver.signOut()
        }
    }

    @Test
    fun aUserWithoutAMachineIsTakenToPairing() {
        StandIns.cognito.createUser("ned@example.com", "Secret1!")
        // Clears any earlier profile so the user has no machine at all.
        StandIns.api.forget("ned@example.com")
        StandIns.api.user("ned@example.com").apply { firstName = "Ned"; lastName = "Ng" }
        val driver = signIn("ned@example.com", "Secret1!")
        try {
            driver.waitFor(MainActivity::class.java)
            // With no machine, MainActivity opens pairing in place of the recipes.
            driver.reach<ChooseMachineTypeFragment>()
            assertTrue(driver.fragment() is ChooseMachineTypeFragment)
        } finally {
            driver.signOut()
        }
    }

    @Test
    fun aWrongPasswordShowsTheServiceError() {
        StandIns.cognito.createUser("omar@example.com", "Secret1!")
        // The alert shows the sign-in service's own error message.
        val driver = signIn("omar@example.com", "Secret2!").awaitAlert()
        assertEquals(listOf("Something went wrong", "Incorrect username or password.", "OK"), driver.alertTexts())
        // The user stays on the form after dismissing nothing; no navigation happened.
        assertTrue(driver.fragment() is SignInFragment)
    }

    @Test
    fun anUnconfirmedUserIsSentToConfirmWithANewCode() {
        // confirmed = false makes the sign-in fail with the confirm-first error.
        StandIns.cognito.createUser("yuki@example.com", "Secret1!", confirmed = false)
        val driver = signIn("yuki@example.com", "Secret1!").awaitAlert()
        assertEquals(listOf("Something went wrong", "Please confirm your account first. Check your email for the verification code.", "OK"),
            driver.alertTexts())
        // Reaching the confirm screen triggers a new code, which is why a second alert is awaited
        // there.
        driver.clickDialog().reach<ConfirmSignUpFragment>().awaitAlert()
        assertEquals(listOf("Success", "A verification code was sent to yuki@example.com", "OK"), driver.alertTexts())
        // Exactly one mail went out: the code the confirm screen asked for.
        assertEquals(1, StandIns.cognito.mailbox.count { it.to == "yuki@example.com" })
    }
}
