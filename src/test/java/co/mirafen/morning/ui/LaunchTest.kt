/*
 * Checks that a launch with no user signed in ends on LandingActivity showing AuthFragment, and
 * checks the screen's texts in order.
 */
package co.mirafen.morning.ui

import co.mirafen.morning.AppDriver
import co.mirafen.morning.AppTestRunner
import co.mirafen.morning.ui.auth.AuthFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class LaunchTest {
    @Test
    fun signedOutLaunchOpensTheLandingScreen() {
        val driver = AppDriver().launch()
        driver.waitFor(LandingActivity::class.java)
        driver.runUntil(2000) { driver.fragment() is AuthFragment }
        assertTrue(driver.fragment() is AuthFragment)
        // texts() lists every text on screen in order, so this checks both the wording and the
        // layout order.
        assertEquals(listOf("Sign up", "Log in", "Or continue with", "Google", "Facebook", "Privacy policy"), driver.texts())
    }
}
