/*
 * Tests the profile screen's own features: what it shows, the notification switch, the order
 * history link, the required first name, the country list and the avatar from the camera or the
 * gallery. profile() makes a fresh named user with a machine in StandIns.api, launches the app and
 * opens the profile from the toolbar menu. Permission requests, camera results and gallery results
 * are answered through Robolectric shadows. allow() delivers the grant to the activity that asked,
 * and request() finds the picker's outgoing intent. Tests end with signOut in finally.
 */
package co.mirafen.morning.ui.home.profile

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.CompoundButton
import co.mirafen.morning.AppDriver
import co.mirafen.morning.AppTestRunner
import co.mirafen.morning.R
import co.mirafen.morning.standin.Png
import co.mirafen.morning.standin.StandIns
import co.mirafen.morning.ui.MainActivity
import co.mirafen.morning.ui.auth.reach
import co.mirafen.morning.ui.home.profile.choose_country.ChooseCountryFragment
import co.mirafen.morning.ui.home.profile.edit_profile.EditProfileFragment
import co.mirafen.morning.ui.home.recipe.RecipeFragment
import com.github.dhaval2404.imagepicker.ImagePickerActivity
import com.google.android.material.appbar.MaterialToolbar
import java.io.ByteArrayInputStream
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The profile screen's own jobs: what it shows, the name rule, the avatar, the country, notifications, order history. */
@RunWith(AppTestRunner::class)
class ProfileTest {
    /**
     * A getter, so every use reads the current StandIns.api.
     */
    private val api get() = StandIns.api

    /** A fresh user [email] named [name] with a machine opens the app and its profile from the home screen. */
    private fun profile(email: String, name: String): AppDriver {
        api.forget(email)
        // Splits at the first space: "Ana de Sá" gives "Ana" and "de Sá". A name with no space
        // puts the whole name in both parts, because both calls return the whole string when the
        // space is missing.
        val user = api.user(email).apply { firstName = name.substringBefore(' '); lastName = name.substringAfter(' ') }
        api.addMachine(user, "MM-0301")
        val driver = AppDriver().signIn(email).launch()
        val main = driver.waitFor(MainActivity::class.java)
        driver.reach<RecipeFragment>()
        main.findViewById<MaterialToolbar>(R.id.main_app_bar).menu.performIdentifierAction(R.id.profile, 0)
        // Waits until the whole name shows, since the profile loads the user asynchronously.
        return driver.reach<NewProfileFragment>().runUntil { name in driver.texts() }
    }

    @Test
    fun theProfileShowsTheUserSwitchesNotificationsAndOpensTheOrderHistory() {
        val driver = profile("elin@example.com", "Eli Park")
        val user = api.user("elin@example.com")
        try {
            // The texts are passed as the message, so a failure shows what the screen held.
            assertTrue(driver.texts().toString(), driver.texts().containsAll(listOf("Eli Park", "Singapore", "Notifications are on",
                "Order history", "App version 1.9.0 (10949)")))

            // The switch is the CompoundButton with id button inside the notifications row.
            val switch = driver.activity.findViewById<View>(R.id.notifications_layer).findViewById<CompoundButton>(R.id.button)
            driver.runUntil(1000) // the profile's last answers come in before the switch is used
            switch.performClick()
            // Waits on both the user record and the label, so the request went through and the
            // screen followed it.
            driver.runUntil { !user.receiveNotification && "Notifications are off" in driver.texts() }
            assertTrue("Notifications are off" in driver.texts())
            switch.performClick()
            driver.runUntil { user.receiveNotification }
            assertTrue(user.receiveNotification)

            // Waits for a browser intent and for MainActivity to still be current, so the page
            // opened outside the app.
            driver.click(R.id.order_history_layer).runUntil { driver.outside.any { it.action == Intent.ACTION_VIEW } && driver.activity is MainActivity }
            // The orders link carries the user's email percent-encoded (@ becomes %40) in the
            // customer parameter.
            assertEquals("https://shop.example/account/orders?customer=elin%40example.com",
                driver.outside.last { it.action == Intent.ACTION_VIEW }.dataString)
        } finally {
            driver.signOut()
        }
    }

    @Test
    fun anEmptyNameIsRefused() {
        val driver = profile("kira@example.com", "Kai Berg")
        try {
            // Typing "" empties the first name. The error appears on the TextInputLayout, not on
            // the field itself.
            driver.click(R.id.edit_button).reach<EditProfileFragment>().type(R.id.titFirstName, "").click(R.id.save_button)
                .runUntil(2000) { driver.error(R.id.tilFirstName) != null }
            assertEquals("This field is required", driver.error(R.id.tilFirstName))
            // Running the loop for 500 lets any navigation happen, so the next check shows that
            // the screen stayed.
            driver.runUntil(500)
            assertTrue(driver.fragment() is EditProfileFragment)
            // The stored name is unchanged, so nothing was saved.
            assertEquals("Kai Berg", api.user("kira@example.com").fullName)
        } finally {
            driver.signOut()
        }
    }

    @Test
    fun theCountryIsChangedFromTheList() {
        val driver = profile("moritz@example.com", "Max Roth")
        try {
            driver.click(R.id.country_layer).reach<ChooseCountryFragment>().runUntil { "Germany" in driver.texts() }
            driver.tap("Germany").reach<NewProfileFragment>().runUntil { "Germany" in driver.texts() }
            // The record stores the country code while the screen shows the country's name.
            assertEquals("DE", api.user("moritz@example.com").country)
            assertTrue("Germany" in driver.texts())
        } finally {
            driver.signOut()
        }
    }

    /** Taps the avatar and then [option] (take_photo or choose_photo) in the sheet that opens. */
    private fun AppDriver.pickFrom(option: Int): AppDriver {
        // The sheet appears after the click, so it waits until the option's view can be found in
        // the dialog.
        click(R.id.avatar).runUntil { dialog()?.findViewById<View>(option) != null }
        dialog()!!.findViewById<View>(option).performClick()
        return this
    }

    /** Allows [permission] in the system's dialog that the app opened for it, as the user does. */
    private fun AppDriver.allow(permission: String): AppDriver {
        // Matches permission request intents whose names extra includes the permission. An intent
        // with that action but no names extra makes !! throw.
        val asks = { i: Intent -> i.action == PackageManager.ACTION_REQUEST_PERMISSIONS && permission in i.getStringArrayExtra(NAMES)!! }
        runUntil { outside.any(asks) }
        // Takes the latest matching request. If there is none, the message lists every action
        // sent, to help find the cause.
        val ask = outside.lastOrNull(asks) ?: error("No request for $permission: ${outside.map { it.action }}")
        // The permission is granted in the application first, so that a later permission check
        // sees it as well as the result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission)
        // Delivers the same result the system dialog would: the permission's name and
        // PERMISSION_GRANTED, sent back for the request intent.
        shadowOf(activity).receiveResult(ask, Activity.RESULT_OK,
            Intent().putExtra(NAMES, arrayOf(permission)).putExtra(RESULTS, intArrayOf(PackageManager.PERMISSION_GRANTED)))
        return this
    }

    /** The picker's request to the camera or gallery app ([action]), once the picker is on show. */
    private fun AppDriver.request(action: String): Intent {
        // Waits for the picker activity to be on top and to have sent its intent to the camera or
        // gallery app.
        runUntil { activity is ImagePickerActivity && outside.any { it.action == action } }
        return outside.lastOrNull { it.action == action } ?: error("No $action: ${outside.map { it.action }} on ${activity.javaClass.simpleName} ${texts()}")
    }

    @Test
    fun theAvatarIsTakenWithTheCameraOrChosenFromTheGalleryAndUploaded() {
        val driver = profile("ivy@example.com", "Ivy Chen")
        val user = api.user("ivy@example.com")
        val app = RuntimeEnvironment.getApplication()
        try {
            // The camera: the user allows it, and the camera app writes its photo where the picker asked.
            // The home screen asked for notifications first: the user allowed them.
            driver.allow(Manifest.permission.POST_NOTIFICATIONS)
            // Taking a photo asks for the CAMERA permission before the picker starts the camera
            // app.
            driver.pickFrom(R.id.take_photo).allow(Manifest.permission.CAMERA)
            val capture = driver.request(MediaStore.ACTION_IMAGE_CAPTURE)
            // getParcelableExtra(String) is deprecated from API 33 in favour of the typed
            // overload.
            @Suppress("DEPRECATION")
            val photo = capture.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
            // The output Uri is given PNG bytes, so when the picker reads the photo it finds a
            // picture.
            shadowOf(app.contentResolver).registerInputStream(photo, ByteArrayInputStream(Png.solid(0x3366cc, 1600, 1200)))
            // The camera returns no data intent. The picker reads the file it named in
            // EXTRA_OUTPUT.
            shadowOf(driver.activity).receiveResult(capture, Activity.RESULT_OK, null)
            // The upload is finished once the user has an avatar URL and the app is back on
            // MainActivity.
            driver.runUntil { user.avatarUrl != null && driver.activity is MainActivity }
            val first = user.avatarUrl!!
            // The part of the URL after "/files/" is the key into api.files, and the stored bytes
            // must not be empty.
            assertTrue(api.files.getValue(first.substringAfter("/files/")).isNotEmpty())

            // The gallery: the user picks a picture.
            val picture = File(app.cacheDir, "gallery.png").apply { writeBytes(Png.solid(0xcc6633)) }
            // The gallery option sends ACTION_GET_CONTENT and needs no permission answer.
            val get = driver.pickFrom(R.id.choose_photo).request(Intent.ACTION_GET_CONTENT)
            // The result's data is a file Uri of the picture written to the cache directory.
            shadowOf(driver.activity).receiveResult(get, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
            // Waits for a URL that differs from the first one, which shows that a new upload
            // replaced the old avatar.
            driver.runUntil { user.avatarUrl != first && driver.activity is MainActivity }
            assertNotEquals(first, user.avatarUrl)
            assertTrue(api.files.getValue(user.avatarUrl!!.substringAfter("/files/")).isNotEmpty())
        } finally {
            driver.signOut()
        }
    }

    /**
     * The extra keys that the platform's permission request intent uses for the permission names
     * and the grant results.
     */
    private companion object {
        /**
         * The extra that holds the requested permission names.
         */
        const val NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"
        /**
         * The extra that holds one grant result for each requested name.
         */
        const val RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS"
    }
}
