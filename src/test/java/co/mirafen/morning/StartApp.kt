package co.mirafen.morning

import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command: starts the app from its launcher activity with the stand-ins running,
 * follows it to the screen it settles on, and prints that screen (a PNG goes to target/start.png).
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val driver = AppDriver().launch().runUntil(System.getProperty("start.millis", "8000").toLong())
        val png = File("target/start.png")
        driver.screenshot(png)
        println("Activity: ${driver.activity.javaClass.name}")
        println("Fragment: ${driver.fragment()?.javaClass?.name}")
        println("Texts: ${driver.texts().joinToString(" | ")}")
        println("Screen: ${png.absolutePath}")
    }
}
