// Stand-in for the Fabric API's events: only the members this mod calls.
package net.fabricmc.fabric.api.event

class Event<T>(private var listeners: Array<T>, private val factory: (Array<T>) -> T) {
    fun register(listener: T) { listeners += listener }
    fun invoker() = factory(listeners)
}

object EventFactory {
    @Suppress("UNCHECKED_CAST")
    fun <T> createArrayBacked(type: Class<in T>, factory: (Array<T>) -> T) =
        Event(java.lang.reflect.Array.newInstance(type, 0) as Array<T>, factory)
}
