/*
 * Lazily builds one Retrofit instance and creates service interfaces from it; its OkHttp client
 * gets runtime URL switching, 15-second timeouts, connection retry, subclass tweaks and body
 * logging. init must run before the first createService, or the retrofit getter throws. The
 * instance is cached, so a later init changes baseUrl without rebuilding it.
 */
package net.talritor.lib_network

import java.util.concurrent.TimeUnit
import me.jessyan.retrofiturlmanager.RetrofitUrlManager
import net.talritor.lib_network.gson.MyGsonConverterFactory
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

abstract class BaseRetrofitClient {
    private lateinit var baseUrl: String
    private var mRetrofit: Retrofit? = null
    private var mInitialized = false

    /**
     * 初始化RetrofitClient
     *
     * @param baseUrl BaseUrl
     */
    fun init(baseUrl: String) {
        this.baseUrl = baseUrl
        mInitialized = true
    }

    /**
     * 生成Retrofit实例
     *
     * @return Retrofit
     */
    private val retrofit: Retrofit?
        private get() {
            if (!mInitialized) {
                throw UnsupportedOperationException("Please init RetrofitClient in your custom Application")
            }
            if (mRetrofit == null) {
                // Locks on the class object, which all subclasses share; the second null check
                // stops threads that both saw null from building twice.
                synchronized(BaseRetrofitClient::class.java) {
                    if (mRetrofit == null) {
                        val builder = Retrofit.Builder()
                        mRetrofit = builder.baseUrl(baseUrl)
                            .client(initOkHttpClient())
                            .addConverterFactory(MyGsonConverterFactory.create())
                            .addConverterFactory(MoshiConverterFactory.create())
                            .build()
                    }
                }
            }
            return mRetrofit
        }

    /**
     * 创建service
     *
     * @param service Class
     * @return service
     */
    fun <T> createService(service: Class<T>): T? {
        val retrofit = retrofit
        return retrofit?.create(service)
    }

    /**
     * 允许外部修改OkHttp, 如添加Interceptor用于处理Header等操作
     *
     * @param builder OkHttpClient.Builder
     */
    abstract fun handleBuilder(builder: OkHttpClient.Builder)

    private fun initOkHttpClient(): OkHttpClient{
        // RetrofitUrlManager.with registers its interceptor on the builder so the base URL can be
        // swapped at runtime.
        val builder = RetrofitUrlManager.getInstance().with(OkHttpClient.Builder())
        builder.connectTimeout(HttpConstant.DEFAULT_TIMEOUT, TimeUnit.SECONDS)
        builder.readTimeout(HttpConstant.DEFAULT_TIMEOUT, TimeUnit.SECONDS)
        builder.writeTimeout(HttpConstant.DEFAULT_TIMEOUT, TimeUnit.SECONDS)
        builder.retryOnConnectionFailure(true)
        // 允许外部处理
        handleBuilder(builder)
        // Added after handleBuilder, so logging runs after the subclass's interceptors and shows
        // requests as they modified them.
        builder.addInterceptor(initLogInterceptor())
        return builder.build()
    }

    private fun initLogInterceptor(): HttpLoggingInterceptor {
        val loggingInterceptor = HttpLoggingInterceptor()
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BASIC
        // Overrides the BASIC level just set, so headers and bodies are logged.
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
        return loggingInterceptor
    }
}
