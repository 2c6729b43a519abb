package app.androidlink

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import java.io.File
import java.time.Duration
import org.jetbrains.compose.resources.AndroidContextProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.computer.StandInComputer

/**
 * The start command (README): Robolectric as the host launches MainActivity through the real
 * AndroidLinkApp, lets it settle, writes target/start.png and prints the texts on screen.
 * Launch extras come from -Dextras=name=value,... (true/false become booleans). With
 * -Dcomputer=Name a paired stand-in computer is plugged in over USB first.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [app.androidlink.link.StandInUsbManager::class])
class StartApp {
    @Test
    fun start() {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        System.getProperty("extras", "").split(',').filter { '=' in it }.forEach {
            val (name, value) = it.split('=', limit = 2)
            if (value == "true" || value == "false") intent.putExtra(name, value.toBoolean()) else intent.putExtra(name, value)
        }
        // The host's part: the device's Keystore, the manifest's provider, a computer on the USB port if
        // one is asked for, then the launcher activity.
        standin.keystore.AndroidKeyStoreStandIn.install()
        Robolectric.setupContentProvider(AndroidContextProvider::class.java, "app.androidlink.resources.AndroidContextProvider")
        val computer = System.getProperty("computer", "").takeIf { it.isNotEmpty() }?.let { StandInComputer(it) }
        if (computer != null) {
            val app = RuntimeEnvironment.getApplication()
            (app as app.androidlink.app.AndroidLinkApp).container.peerStore.savePeer(computer.asPeer())
            computer.attachUsb(app)
            val end = System.currentTimeMillis() + 15_000
            while (computer.state != StandInComputer.State.Open && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
            println("Computer ${computer.name}: ${computer.state}")
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen: target/start.png (${view.width}x${view.height})")
        screenTexts(activity).forEach { println("  $it") }
    }
}
