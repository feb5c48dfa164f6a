package net.talritor.bluetti_cn.data.model

/**
 * The store the app was delivered through, kept in SharedPreferences under "app_channel". The
 * update dialog opens [downloadUrl] for a store build and the version's own file for CHINA.
 */
enum class AppChannel(val downloadUrl: String) {
    // Builds for the Chinese market update from the APK that the version check returns.
    CHINA(""),
    // Store builds update through the store listing.
    GOOGLE("https://play.google.com/store/apps/details?id=net.talritor.bluetti_cn"),
}
