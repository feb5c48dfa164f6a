/*
 * Holds which server environment the app targets and the addresses derived from it. Assigning
 * envType runs its setter, which rewrites baseUrl, so baseUrl changes only through envType.
 * LOGIN_URL and IOT_URL are computed from envType on every read instead. A null envType resolves
 * all three to the release addresses.
 */
package net.talritor.bluetti_cn.http.env

object EnvManager{

    const val LOGIN_DOMAIN = "login_domain"
    private const val BASE_URL_DEV: String = "http://dev.gw.internal.example:18888"
    private const val BASE_URL_TEST: String = "http://test.gw.internal.example:18888"
    private const val BASE_URL_UAT: String = "https://uat.gw.product.example"
    private const val BASE_URL_RELEASE: String = "https://gw.product.example"


    const val SP_ENV_TYPE = "env_type"

    /**
     * Order is dev, test, UAT, release, matching the EnvType declaration order.
     */
    val baseUrlList: List<String> by lazy {
        mutableListOf(
            BASE_URL_DEV,   // 开发
            BASE_URL_TEST,  // 测试
            BASE_URL_UAT,   // 预发布
            BASE_URL_RELEASE// 正式

        )
    }

    // 切换环境时同步更新 baseUrl
    var envType : EnvType? = EnvType.RELEASE
        set(value) {
            field = value
            // Example: setting envType to TEST makes baseUrl the test gateway, and setting null
            // takes the else branch and gives the release gateway.
            baseUrl = when (value) {
                EnvType.DEV -> BASE_URL_DEV
                EnvType.TEST -> BASE_URL_TEST
                EnvType.UAT -> BASE_URL_UAT
                EnvType.RELEASE -> BASE_URL_RELEASE
                else -> BASE_URL_RELEASE
            }
        }

    /**
     * Must match envType's RELEASE default by hand, because a property setter does not run for its
     * initializer.
     */
    var baseUrl: String = BASE_URL_RELEASE
        private set

    private const val TAG = "EnvManager"

    /**
     * UAT and release share one login address, so only dev and test differ here.
     */
    val LOGIN_URL: String
        get() {
            return when (envType) {
                EnvType.DEV -> "http://dev.sso.internal.example:18888"
                EnvType.TEST -> "http://test.sso.internal.example:18888"
                EnvType.UAT -> "https://sso.product.example"
                EnvType.RELEASE -> "https://sso.product.example"
                else -> "https://sso.product.example"
            }
        }


    /**
     * Uses tcp addresses, and UAT and release share one broker.
     */
    val IOT_URL: String
        get() {
            return when (envType) {
                EnvType.DEV -> "tcp://dev.iot.internal.example:18760"
                EnvType.TEST -> "tcp://test.iot.internal.example:18760"
                EnvType.UAT -> "tcp://iot.product.example:18760"
                EnvType.RELEASE -> "tcp://iot.product.example:18760"
                else -> {
                    "tcp://iot.product.example:18760"
                }
            }
        }



    enum class EnvType {
        DEV,    //开发
        TEST,   //测试
        UAT,    //预发布
        RELEASE    //正式
    }
}
