/*
 * Holds one shared DeviceManager that, on supported PAX models, initializes the PAX library and
 * opens a scanner chosen by the device model. initPeripherals must run before anything reads
 * paxScanner. MainApplication calls it at startup, and MainActivity reads the scanner later.
 */
package com.evvitor.warehousemanager

import android.content.Context
import android.os.Build
import com.pax.poslink.POSLinkAndroid
import com.pax.poslink.peripheries.POSLinkScanner

class DeviceManager {

    companion object {
        private var instance: DeviceManager? = null

        var scannerRunning = false

        /**
         * Creates the instance on the first call and returns that same object on every later call.
         */
        fun getInstance(): DeviceManager {
            if (instance == null) {
                instance = DeviceManager()
            }
            return instance!!
        }
    }

    /**
     * Each model here must also be a key in the camera map in initPeripherals, or the lookup
     * yields null.
     */
    val paxScannerModels: List<String> = listOf("A920", "A920Pro", "E600", "E600M", "E700", "E800", "A60", "Aries8", "A77")
    var paxScanner: POSLinkScanner? = null

    fun initPeripherals(appContext: Context) {
        // Only models in paxScannerModels, matched exactly against Build.MODEL, get PAX init and a
        // scanner. On any other device paxScanner stays null.
        if (paxScannerModels.contains(Build.MODEL)) {

            // Inicializar librerías PAX
            POSLinkAndroid.init(appContext)

            // Alimentar el lector adecuado
            paxScanner = POSLinkScanner.getPOSLinkScanner(appContext, mapOf(
                    "A920" to "REAR",
                    "A920Pro" to "REAR",
                    "E600" to "REAR",
                    "E600M" to "REAR",
                    "E700" to "REAR",
                    "E800" to "FRONT",
                    "A60" to "REAR",
                    "Aries8" to "FRONT",
                    "A77" to "FRONT")[Build.MODEL]
            )
            // The scanner is opened once here at startup. MainActivity opens it again before each
            // scan.
            paxScanner!!.open()
        }
    }

}
