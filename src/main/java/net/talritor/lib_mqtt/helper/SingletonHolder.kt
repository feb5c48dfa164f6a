/*
 * Lazily builds one instance per holder from the argument of the first getInstance call, using
 * double-checked locking on the holder.
 */
package net.talritor.lib_mqtt.helper

/**
 * 单例模式修饰类
 */
open class SingletonHolder<out T: Any, in A>(creator: (A) -> T) {
    @Volatile
    private var instance: T? = null
    private var creator: ((A) -> T)? = creator

    fun getInstance(arg: A): T {
        val check = instance
        if (check != null) {
            return check
        }
        return synchronized(this) {
            val check2 = instance
            if (check2 != null) {
                check2
            } else {
                val created = creator!!.invoke(arg)
                instance = created
                // Later arguments are ignored, and dropping the creator releases whatever the
                // lambda captured.
                creator = null
                created
            }
        }
    }
}
