// Stand-in for the PAX POSLink device SDK.
package com.pax.poslink

import android.content.Context

object POSLinkAndroid {
    var context: Context? = null

    fun init(context: Context) {
        this.context = context
    }
}
