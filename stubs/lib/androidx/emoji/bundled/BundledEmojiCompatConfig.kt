// Stand-in for androidx.emoji's bundled-font configuration (library not served): only the calls
// this app makes.
package androidx.emoji.bundled

import android.content.Context
import androidx.emoji.text.EmojiCompat

/** Configuration that uses the emoji shipped with the app; keeps the application context. */
class BundledEmojiCompatConfig(context: Context) : EmojiCompat.Config() {
    val context: Context = context.applicationContext ?: context
}
