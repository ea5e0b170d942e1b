// Stand-in for the PAX POSLink SDK's scanner; pressTrigger acts as its trigger ("" reads nothing).
package com.pax.poslink.peripheries

import android.content.Context

class POSLinkScanner private constructor(val side: String?) {

    interface ScannerListener {
        fun onRead(barcode: String)
        fun onFinish()
    }

    var isOpen = false
    private var listener: ScannerListener? = null

    /**
     * Only sets the flag here; no scanner hardware is opened, unlike the SDK.
     */
    fun open() { isOpen = true }

    fun start(listener: ScannerListener) { this.listener = listener }

    fun close() {
        isOpen = false
        listener = null
    }

    fun pressTrigger(barcode: String) {
        listener?.run { if (barcode != "") onRead(barcode); onFinish() }
    }

    companion object {
        fun getPOSLinkScanner(context: Context, side: String?) = POSLinkScanner(side)
    }
}
