// Stand-in for the Flutter embedding's application class.
package io.flutter.app

import android.app.Application

/**
 * Empty here, unlike Flutter's, whose onCreate starts the Flutter loader.
 */
open class FlutterApplication : Application()
