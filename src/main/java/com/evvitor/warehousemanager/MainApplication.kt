/*
 * Initializes device peripherals once at app start, before MainActivity reads the scanner.
 */
package com.evvitor.warehousemanager

import io.flutter.app.FlutterApplication

class MainApplication : FlutterApplication() {

    override fun onCreate() {
        super.onCreate()

        DeviceManager.getInstance().initPeripherals(applicationContext)
    }

}
