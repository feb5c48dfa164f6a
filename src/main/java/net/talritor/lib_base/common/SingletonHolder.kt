package net.talritor.lib_base.common

/**
 * Holds one T, built by creator from the argument of the first getInstance call; arguments to
 * later calls are ignored.
 */
open class SingletonHolder<out T, in A>(creator: (A) -> T) {
    private var creator: ((A) -> T)? = creator

    @Volatile
    private var instance: T? = null

    fun getInstance(arg: A): T {
        val i = instance
        if (i != null) {
            return i
        }
        return synchronized(this) {
            val i2 = instance
            if (i2 != null) {
                i2
            } else {
                val created = creator!!(arg)
                instance = created
                // The creator is not needed again; dropping it frees whatever it captured.
                creator = null
                created
            }
        }
    }
}
