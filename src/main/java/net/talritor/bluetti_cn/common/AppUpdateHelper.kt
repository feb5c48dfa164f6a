/*
 * Decides whether one dotted version string is newer than another by comparing major, minor and
 * patch numbers in order.
 */
package net.talritor.bluetti_cn.common

object AppUpdateHelper {

    /**
     * 比较版本号
     * @param verNew 最新版
     * @param verOld 当前版本
     */
    fun isVersionUpdate(verNew: String, verOld: String): Boolean {
        // 按照.切分
        val versionArray1: List<String> = verNew.split(".")
        val versionArray2: List<String> = verOld.split(".")

        // Only versions with exactly three parts are compared; "1.2" against "1.2.0" returns
        // false. A part that is not a number makes toInt throw.
        if (versionArray1.isEmpty() || versionArray1.size != 3 || versionArray1.size != versionArray2.size) {
            return false
        }
        // Example: "1.10.0" against "1.9.5" has equal majors and minors of 10 > 9, so the result
        // is true. Equal versions give false.
        return versionArray1[0].toInt() > versionArray2[0].toInt()
                || versionArray1[0].toInt() == versionArray2[0].toInt()
                && versionArray1[1].toInt() > versionArray2[1].toInt()
                || versionArray1[0].toInt() == versionArray2[0].toInt()
                && versionArray1[1].toInt() == versionArray2[1].toInt()
                && versionArray1[2].toInt() > versionArray2[2].toInt()

    }

}
