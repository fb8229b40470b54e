package co.mirafen.morning

import co.mirafen.morning.standin.StandIns
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.TestLifecycle
import org.robolectric.internal.bytecode.InstrumentationConfiguration

/**
 * Robolectric with the stand-ins of the app's outside services started first. The stand-ins run
 * outside the sandbox (their package is not acquired), so a test and the JVM share one copy of them.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    init {
        StandIns.start()
        // Crashlytics hands an uncaught exception on to the default handler, or ends the JVM when
        // there is none (as Android ends the app): keep the JVM's usual report instead.
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler { thread, e ->
                System.err.print("Exception in thread \"${thread.name}\" ")
                e.printStackTrace()
            }
        }
    }

    override fun getTestLifecycleClass(): Class<out TestLifecycle> = AppTestLifecycle::class.java

    override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
        InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
            .doNotAcquirePackage("co.mirafen.morning.standin")
            .doNotAcquirePackage("com.google.gson") // the stand-ins' JSON, which tests read too
            // Robolectric shares a sandbox between equal configurations, and compares no packages left out:
            // a class left out too keeps this one apart from a plain runner's, which acquires the stand-ins.
            .doNotAcquireClass(StandIns::class.java.name)
            .build()
}
