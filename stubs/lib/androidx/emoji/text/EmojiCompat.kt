// Stand-in for androidx.emoji's EmojiCompat (library not served): only the calls this app makes.
// Emoji are drawn by the platform's own fonts here, so this only keeps the configuration.
package androidx.emoji.text

/**
 * Holds the one [Config] the app gives at start-up. [init] keeps the first configuration it is
 * given; [get] returns the instance made by it.
 */
class EmojiCompat private constructor(val config: Config) {

    /** Where the emoji data comes from; see `androidx.emoji.bundled.BundledEmojiCompatConfig`. */
    abstract class Config

    companion object {
        @Volatile
        private var instance: EmojiCompat? = null

        /** Makes the instance from [config] once; later calls return the first instance. */
        @JvmStatic
        fun init(config: Config): EmojiCompat {
            instance?.let { return it }
            synchronized(this) {
                return instance ?: EmojiCompat(config).also { instance = it }
            }
        }

        /** The instance made by [init]; throws if [init] has not run yet. */
        @JvmStatic
        fun get(): EmojiCompat =
            instance ?: throw IllegalStateException("EmojiCompat.init() has not been called")
    }
}
