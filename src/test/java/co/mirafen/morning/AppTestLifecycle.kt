package co.mirafen.morning

import java.lang.reflect.Method
import org.robolectric.DefaultTestLifecycle

/**
 * Ends each test of [AppTestRunner] as Android ends the app's process: the activities the test started
 * are destroyed, so their view models stop listening (to Amplify's hub, for one) before the next test.
 */
class AppTestLifecycle : DefaultTestLifecycle() {
    override fun afterTest(method: Method) {
        try {
            AppDriver.closeAll()
        } finally {
            super.afterTest(method)
        }
    }
}
