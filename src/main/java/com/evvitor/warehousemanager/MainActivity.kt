/*
 * Connects Flutter to the PAX scanner through a method channel. A Dart call to "openPaxScanner"
 * starts a scan and replies with either the barcode or an error map. Any other method is answered
 * as not implemented. On three models, multi-character key events are forwarded to Dart as
 * "kbActionMultiple". channel is only set in configureFlutterEngine, so dispatchKeyEvent depends
 * on that having run first.
 */
package com.evvitor.warehousemanager

import android.os.Build
import android.view.KeyEvent
import com.pax.poslink.peripheries.POSLinkScanner
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugins.GeneratedPluginRegistrant

class MainActivity: FlutterActivity() {

    private val CHANNEL = "inventorymanager.flutter.dev"

    var channel: MethodChannel? = null

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)
        GeneratedPluginRegistrant.registerWith(flutterEngine)

        channel = MethodChannel(flutterEngine.dartExecutor.binaryMessenger, CHANNEL)
        channel!!.setMethodCallHandler { call, result ->

            if (call.method == "openPaxScanner") {
                val paxScanner = DeviceManager.getInstance().paxScanner
                // The scanner is null on models outside DeviceManager's list. Dart then receives
                // an error map through success rather than a platform error.
                if (paxScanner == null) {
                    result.success(mapOf(
                            "result" to "error",
                            "message" to "PAX scanner was not properly initialized."
                    ))
                    return@setMethodCallHandler
                }

                paxScanner.open()
                paxScanner.run {
                    start(object :POSLinkScanner.ScannerListener{
                        // Set by onRead, so onFinish sends "No barcode was read." only when no
                        // barcode arrived.
                        var read = false
                        override fun onRead(barcode: String) {
                            read = true
                            result.success(mapOf(
                                    "result" to "success",
                                    "barcode" to barcode
                            ))
                        }

                        override fun onFinish() {
                            if (!read) result.success(mapOf("result" to "error", "message" to "No barcode was read."))
                            // The scanner is closed after every scan, which is why open() runs at
                            // the start of each call.
                            paxScanner.close()
                        }
                    })
                }
            } else {
                result.notImplemented()
            }
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        if (Build.MODEL == "Aries8" || Build.MODEL == "A77" || Build.MODEL == "A920Pro") {
            if (event != null && event.action == KeyEvent.ACTION_MULTIPLE) {
                if (!event.characters.isNullOrEmpty()) {

                    // The whole multi-character string is sent to Dart as "barcode", and the event
                    // still goes on to the default dispatch.
                    channel!!.invokeMethod("kbActionMultiple", mapOf("barcode" to event.characters))
                    return super.dispatchKeyEvent(event)
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }
}
