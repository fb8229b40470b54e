package co.mirafen.morning

import co.mirafen.morning.standin.StandIns
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.bytecode.InstrumentationConfiguration

/**
 * Robolectric with the stand-ins of the app's outside services started first. The stand-ins run
 * outside the sandbox (their package is not acquired), so a test and the JVM share one copy of them.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    init {
        StandIns.start()
    }

    override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
        InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
            .doNotAcquirePackage("co.mirafen.morning.standin")
            .build()
}
