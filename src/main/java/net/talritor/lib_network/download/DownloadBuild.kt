/*
 * Supplies the Context that IDownloadBuild requires, taken straight from the constructor argument.
 */
package net.talritor.lib_network.download

import android.content.Context

class DownloadBuild(val cxt: Context) : IDownloadBuild() {

    override val context: Context
        get() = cxt

}
