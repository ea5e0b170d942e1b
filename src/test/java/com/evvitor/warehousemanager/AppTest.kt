/*
 * Checks the Android start-up and barcode paths under Robolectric. startOn reruns the application
 * and activity start for a given device model, so one test can start several times. callFromDart
 * sends a method call in on the app's channel and then pulls the scanner trigger. wedgeScan feeds
 * a key event to the activity. Each returns what came back from, or went out to, Dart, and
 * StartApp prints both for the models and barcodes given as system properties.
 */
package com.evvitor.warehousemanager

import android.view.KeyEvent
import com.pax.poslink.POSLinkAndroid
import io.flutter.plugin.common.MethodCall
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowBuild

// The process starting on the model: the application's onCreate, then the launcher activity.
fun startOn(model: String): MainActivity {
    // Cleared first so that a scanner left by an earlier start cannot carry over to a model that
    // opens none.
    DeviceManager.getInstance().paxScanner = null
    ShadowBuild.setModel(model)
    // onCreate runs again on the application that already exists, so start-up reads the model set
    // just above.
    RuntimeEnvironment.getApplication().onCreate()
    return Robolectric.buildActivity(MainActivity::class.java).setup().get()
}

fun scanner() = DeviceManager.getInstance().paxScanner

fun callFromDart(activity: MainActivity, method: String, barcode: String = "") =
    activity.channel!!.messenger.callFromDart("inventorymanager.flutter.dev", method).also { scanner()?.pressTrigger(barcode) }

fun wedgeScan(activity: MainActivity, barcode: String) = activity.channel!!.messenger.toDart.apply {
    clear()
    // This KeyEvent constructor makes an ACTION_MULTIPLE event that carries the whole barcode as
    // its characters. toDart is cleared first, so the list holds only the calls this event sent.
    activity.dispatchKeyEvent(KeyEvent(0, barcode, 0, 0))
}

// The app's start: on -Dmodel, scans each of -Dbarcodes and prints what Dart gets.
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val activity = startOn(System.getProperty("model"))
        for (barcode in System.getProperty("barcodes").split(",")) {
            println("openPaxScanner: " + callFromDart(activity, "openPaxScanner", barcode))
            println("keyboard wedge: " + wedgeScan(activity, barcode))
        }
    }
}

@RunWith(RobolectricTestRunner::class)
class AppTest {
    @Test
    fun paxModelStartsPosLinkAndOpensItsScanner() {
        startOn("E800")
        assertSame(RuntimeEnvironment.getApplication(), POSLinkAndroid.context)
        assertEquals("FRONT", scanner()!!.side)
        assertTrue(scanner()!!.isOpen)
        // A second start on another model replaces the scanner, which is now on the rear side.
        startOn("E700")
        assertEquals("REAR", scanner()!!.side)
    }

    @Test
    fun openPaxScannerAnswersEachScanThenClosesTheScanner() {
        val activity = startOn("A920")
        for (barcode in listOf("0123", "4567")) {
            assertEquals(listOf(mapOf("result" to "success", "barcode" to barcode)), callFromDart(activity, "openPaxScanner", barcode))
            assertFalse(scanner()!!.isOpen)
        }
        // An empty barcode reads nothing, yet the call still gets exactly one reply.
        assertEquals(1, callFromDart(activity, "openPaxScanner").size)
    }

    @Test
    fun otherModelHasNoScannerAndOpenPaxScannerAnswersTheError() {
        val error = mapOf("result" to "error", "message" to "PAX scanner was not properly initialized.")
        assertEquals(listOf(error), callFromDart(startOn("Pixel 8"), "openPaxScanner"))
    }

    @Test
    fun otherMethodIsNotImplemented() {
        assertEquals(listOf("not implemented"), callFromDart(startOn("A920"), "closePaxScanner"))
    }

    @Test
    fun onlyWedgeModelsSendMultipleKeyTextToDart() {
        assertEquals(listOf(MethodCall("kbActionMultiple", mapOf("barcode" to "0123"))), wedgeScan(startOn("A77"), "0123"))
        assertEquals(listOf<MethodCall>(), wedgeScan(startOn("A920"), "0123"))
    }
}
