// Stand-in for the Baidu location SDK's BDAbstractLocationListener (SDK not served): only the calls
// this app makes.
package com.baidu.location

/** Receives the fixes of a [LocationClient] on the main thread. */
abstract class BDAbstractLocationListener {
    abstract fun onReceiveLocation(location: BDLocation)

    /**
     * Told why no fix can be had: [locType] is [BDLocation.TypeCriteriaException] and
     * [diagnosticType] one of [DIAGNOSTIC_NO_PERMISSION], [DIAGNOSTIC_PROVIDERS_DISABLED].
     * Listeners that do not care need not override it.
     */
    open fun onLocDiagnosticMessage(locType: Int, diagnosticType: Int, diagnosticMessage: String) {
        // optional callback: nothing to do by default
    }

    companion object {
        const val DIAGNOSTIC_NO_PERMISSION = 1
        const val DIAGNOSTIC_PROVIDERS_DISABLED = 2
    }
}
