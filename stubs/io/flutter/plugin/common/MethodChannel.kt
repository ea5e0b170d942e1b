// Stand-in for the Flutter embedding's method channels, carried in-process both ways.
package io.flutter.plugin.common

/**
 * A data class, so equal by value, unlike Flutter's MethodCall, which keeps identity equality.
 */
data class MethodCall(val method: String, val arguments: Any?)

class BinaryMessenger {
    internal val handlers = HashMap<String, MethodChannel.MethodCallHandler>()
    val toDart = mutableListOf<MethodCall>()

    fun callFromDart(channel: String, method: String): List<Any?> {
        val replies = mutableListOf<Any?>()
        val reply = object : MethodChannel.Result {
            override fun success(result: Any?) { replies += result }
            override fun notImplemented() { replies += "not implemented" }
        }
        handlers[channel]?.onMethodCall(MethodCall(method, null), reply) ?: reply.notImplemented()
        return replies
    }
}

class MethodChannel(val messenger: BinaryMessenger, private val name: String) {

    /**
     * Lacks the error method of Flutter's Result.
     */
    interface Result {
        fun success(result: Any?)
        fun notImplemented()
    }

    fun interface MethodCallHandler {
        fun onMethodCall(call: MethodCall, result: Result)
    }

    fun setMethodCallHandler(handler: MethodCallHandler) {
        messenger.handlers[name] = handler
    }

    fun invokeMethod(method: String, arguments: Any?) {
        messenger.toDart += MethodCall(method, arguments)
    }
}
