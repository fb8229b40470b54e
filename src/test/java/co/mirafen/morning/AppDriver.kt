package co.mirafen.morning

import android.app.Activity
import android.app.Dialog
import android.content.ContentProvider
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import co.mirafen.morning.push.PlayServicesStandIn
import co.mirafen.morning.standin.StandIns
import co.mirafen.morning.standin.UserState
import com.google.android.material.textfield.TextInputLayout
import com.amplifyframework.core.Amplify
import java.io.File
import java.time.Duration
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

        /** The API stand-in's user [USER], made anew (no machines, recipes or settings of an earlier test) and named Ana Lima. */
        fun freshUser(): UserState {
            StandIns.api.forget(USER)
            return StandIns.api.user(USER).apply { firstName = "Ana"; lastName = "Lima" }
        }

        /** The drivers of the test that runs. */
        private val drivers = mutableListOf<AppDriver>()

        /**
         * Destroys the activities of the test's drivers, newest first, as Android does when the app's process
         * ends: none of them lives on into the next test (AppTestLifecycle calls it after each test).
         */
        fun closeAll() {
            drivers.flatMap { it.controllers }.asReversed().forEach {
                try {
                    it.close()
                } catch (e: Exception) {
                    System.err.println("Closing ${it.get().javaClass.simpleName} after the test: $e")
                }
            }
            drivers.clear()
        }
    }

    private val controllers = mutableListOf<ActivityController<out Activity>>()

    /** Each activity started for a result: the activity that waits for it, and the intent it was started with. */
    private val resultTo = HashMap<Activity, Pair<Activity, Intent>>()

    /** The intents the app started for activities outside it (the browser, a web page), oldest first. */
    val outside = mutableListOf<Intent>()

    val activity: Activity get() = controllers.last { !it.get().isFinishing }.get()

    /** True once every activity of the app has finished: the app has closed. */
    val closed: Boolean get() = controllers.all { it.get().isFinishing }

    init {
        drivers += this
        // Play services (the push host) is there before the app's process starts, as on a phone.
        PlayServicesStandIn.install(RuntimeEnvironment.getApplication())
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

    /** Opens [uri] as Android does for a link: in the app's activity whose intent filter takes it. */
    fun open(uri: Uri): AppDriver {
        val intent = Intent(Intent.ACTION_VIEW, uri).addCategory(Intent.CATEGORY_BROWSABLE)
        val info = RuntimeEnvironment.getApplication().packageManager.resolveActivity(intent, 0)!!.activityInfo
        return start(intent.setClassName(info.packageName, info.name))
    }

    /** Comes back to the app from an activity outside it (the user closes the browser): the top activity resumes. */
    fun returnToApp(): AppDriver {
        controllers.last { !it.get().isFinishing }.pause().resume()
        return this
    }

    /**
     * Runs the main looper for up to [millis], starting the activities the app starts, until [done]. The
     * looper's clock keeps pace with the real one, so the app's delayed work runs when it is due.
     */
    fun runUntil(millis: Long = 10_000, done: () -> Boolean = { false }): AppDriver {
        val end = System.currentTimeMillis() + millis
        var last = System.currentTimeMillis()
        while (System.currentTimeMillis() < end) {
            val now = System.currentTimeMillis()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last))
            last = now
            nextStarted()?.let { launch(it) }
            returnResults()
            if (done()) return this
            Thread.sleep(20)
        }
        return this
    }

    /**
     * Starts an activity the app started, as Android does: an intent with FLAG_ACTIVITY_CLEAR_TOP or
     * FLAG_ACTIVITY_SINGLE_TOP for an activity already running goes to its onNewIntent, and it resumes
     * (CLEAR_TOP first closes the ones above it); one started for a result returns its result when it finishes.
     */
    private fun launch(started: Pair<Intent, Int>) {
        val (intent, requestCode) = started
        val caller = controllers.lastOrNull { !it.get().isFinishing }?.get()
        val running = controllers.lastOrNull { !it.get().isFinishing && it.get().javaClass.name == intent.component!!.className }
        if (running != null && intent.flags and (Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) {
            if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0) {
                controllers.subList(controllers.indexOf(running) + 1, controllers.size).forEach { it.get().finish() }
            }
            running.pause().newIntent(intent).resume()
            return
        }
        start(intent)
        if (requestCode >= 0 && caller != null) resultTo[controllers.last().get()] = caller to intent
    }

    private fun returnResults() {
        resultTo.keys.filter { it.isFinishing }.forEach { finished ->
            val (caller, request) = resultTo.remove(finished)!!
            shadowOf(caller).receiveResult(request, shadowOf(finished).resultCode, shadowOf(finished).resultIntent)
        }
    }

    /**
     * Lets [millis] of the app's clock pass in steps of 100 ms, so its delays and timeouts fire, running
     * the main looper as [runUntil] does, until [done].
     */
    fun advance(millis: Long, done: () -> Boolean = { false }): AppDriver {
        for (passed in 0 until millis step 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(minOf(100, millis - passed)))
            runUntil(1, done)
            if (done()) return this
        }
        return this
    }

    /**
     * The user goes to another app's screen (a system settings screen, the browser), which hides the
     * activity on show, does [elsewhere] there and comes back.
     */
    fun leaveAndReturn(elsewhere: () -> Unit = {}): AppDriver {
        val top = controllers.last { !it.get().isFinishing }
        top.pause().stop()
        elsewhere()
        top.restart().resume()
        return this
    }

    /** Runs until an activity of [type] is on top, and returns it. */
    fun <T : Activity> waitFor(type: Class<T>, millis: Long = 10_000): T {
        runUntil(millis) { type.isInstance(activity) }
        return type.cast(activity)!!
    }

    /** The next intent the app started for one of its activities, with its request code (-1: no result wanted). */
    private fun nextStarted(): Pair<Intent, Int>? {
        val shadow = shadowOf(controllers.lastOrNull()?.get() ?: return null)
        val started = shadow.nextStartedActivity ?: return null
        val requestCode = shadow.nextStartedActivityForResult?.takeIf { it.intent === started }?.requestCode ?: -1
        if (started.component == null) outside += started
        return started.takeIf { it.component != null }?.let { it to requestCode }
    }

    /** Types [text] into the field [id] of the screen on show. */
    fun type(id: Int, text: String): AppDriver {
        activity.findViewById<EditText>(id).setText(text)
        return this
    }

    /** Taps the view [id] of the screen on show, a while after the last tap (the app drops double taps). */
    fun click(id: Int): AppDriver {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        activity.findViewById<View>(id).performClick()
        return this
    }

    /** Lets the app's timers and animations run for [seconds] of its clock. */
    fun settle(seconds: Long = 1): AppDriver = apply {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
    }

    /** Taps the view on show (the dialog on top first) whose text is [text], or the nearest clickable view around it. */
    fun tap(text: String): AppDriver {
        settle()
        val roots = listOfNotNull(dialog()?.window?.decorView, activity.window.decorView)
        var view: View = roots.firstNotNullOfOrNull { find(it, text) } ?: error("No \"$text\" on show: ${texts()}")
        while (!view.isClickable) view = view.parent as View
        view.performClick()
        return this
    }

    /** Scrolls the list [id] of the screen down, as a finger does, until [text] is on show (its next pages load as they come into view). */
    fun scrollTo(id: Int, text: String): AppDriver = runUntil {
        find(activity.window.decorView, text) != null || false.also { activity.findViewById<androidx.recyclerview.widget.RecyclerView>(id).scrollBy(0, 200) }
    }

    private fun find(view: View, text: String): View? = when {
        !view.isShown -> null
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /** Taps the link in the text view [id]. */
    fun clickLink(id: Int): AppDriver {
        val view = activity.findViewById<TextView>(id)
        (view.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java) }.single().onClick(view)
        return this
    }

    /** Taps a button of the dialog on show: [which] is DialogInterface.BUTTON_POSITIVE or another. */
    fun clickDialog(which: Int = DialogInterface.BUTTON_POSITIVE): AppDriver {
        (dialog() as AlertDialog).getButton(which).performClick()
        return this
    }

    /** The error shown under the input field [id] (its TextInputLayout's), if any. */
    fun error(id: Int): String? = activity.findViewById<TextInputLayout>(id).error?.toString()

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
