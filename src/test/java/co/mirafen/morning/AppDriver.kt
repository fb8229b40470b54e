package co.mirafen.morning

import android.app.Activity
import android.app.Dialog
import android.content.ContentProvider
import android.content.pm.PackageManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import co.mirafen.morning.standin.StandIns
import com.amplifyframework.core.Amplify
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/**
 * Drives the app as Android would under Robolectric: starts an activity from an intent, runs the
 * main looper while the app's background work goes on, and follows each activity the app starts.
 */
class AppDriver {
    companion object {
        const val USER = "ana@example.com"
        const val PASSWORD = "Password1"
    }

    private val controllers = mutableListOf<ActivityController<out Activity>>()

    val activity: Activity get() = controllers.last { !it.get().isFinishing }.get()

    init {
        installProviders()
    }

    /**
     * Signs [username] in through Amplify, as the app's sign-in does, first creating the user in the
     * sign-in stand-in if it has no such user.
     */
    fun signIn(username: String = USER, password: String = PASSWORD): AppDriver {
        if (StandIns.cognito.user(username) == null) StandIns.cognito.createUser(username, password)
        await { done -> Amplify.Auth.signIn(username, password, { done(null) }, { done(it) }) }
        return this
    }

    /** Signs out locally, as the app's sign-out does; tests that sign in call it when they end. */
    fun signOut() = await { done -> Amplify.Auth.signOut({ done(null) }, { done(it) }) }

    private fun await(call: (done: (Throwable?) -> Unit) -> Unit) {
        val latch = CountDownLatch(1)
        var failure: Throwable? = null
        call { failure = it; latch.countDown() }
        while (!latch.await(20, TimeUnit.MILLISECONDS)) shadowOf(Looper.getMainLooper()).idle()
        failure?.let { throw it }
    }

    /** Starts the app as the system launcher does: the launcher intent of the manifest. */
    fun launch(): AppDriver {
        val app = RuntimeEnvironment.getApplication()
        return start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
    }

    /** Creates the content providers that the manifest declares, as Android does when the app's process starts. */
    private fun installProviders() {
        val app = RuntimeEnvironment.getApplication()
        val info = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS)
        info.providers?.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it.authority)
        }
    }

    fun start(intent: Intent): AppDriver {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        controllers += Robolectric.buildActivity(type, intent).setup()
        return this
    }

    /** Runs the main looper for up to [millis], starting the activities the app starts, until [done]. */
    fun runUntil(millis: Long = 10_000, done: () -> Boolean = { false }): AppDriver {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            nextStarted()?.let { start(it) }
            if (done()) return this
            Thread.sleep(20)
        }
        return this
    }

    /** Runs until an activity of [type] is on top, and returns it. */
    fun <T : Activity> waitFor(type: Class<T>, millis: Long = 10_000): T {
        runUntil(millis) { type.isInstance(activity) }
        return type.cast(activity)!!
    }

    private fun nextStarted(): Intent? {
        val started = controllers.asReversed().firstNotNullOfOrNull { shadowOf(it.get()).nextStartedActivity }
            ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        return started?.takeIf { it.component != null }
    }

    /** The fragment on show in the activity's navigation host, if it has one. */
    fun fragment(): Fragment? {
        val manager = (activity as? FragmentActivity)?.supportFragmentManager ?: return null
        val host = manager.fragments.firstOrNull { it is NavHostFragment } as? NavHostFragment
        return host?.childFragmentManager?.primaryNavigationFragment ?: manager.fragments.lastOrNull()
    }

    /** The texts on show, in layout order: the activity's, then those of the dialog on top of it, if any. */
    fun texts(): List<String> = mutableListOf<String>().also { texts ->
        collect(activity.window.decorView, texts)
        dialog()?.let { collect(it.window!!.decorView, texts) }
    }

    /** The dialog on show, if any. */
    fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    private fun collect(view: View, out: MutableList<String>) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) out += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), out)
    }

    /** Writes a PNG of the activity's window. */
    fun screenshot(file: File) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
