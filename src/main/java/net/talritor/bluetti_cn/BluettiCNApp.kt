/*
 * Application class that runs process-wide setup in onCreate. It reads the environment type from
 * shared preferences and points the Retrofit client at that environment's base URL. It then
 * registers a named login domain, records the app channel, starts Koin and initialises emoji
 * support, the Baidu map SDK, the picture selector and the upload service. The notification
 * channel is created before the upload service is initialised, and both use the same
 * notificationChannelID. The class also implements IApp, which supplies the picture selector
 * library with a context and a style engine.
 */
package net.talritor.bluetti_cn

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build

import androidx.emoji.bundled.BundledEmojiCompatConfig
import androidx.emoji.text.EmojiCompat

import com.baidu.mapapi.CoordType
import com.baidu.mapapi.SDKInitializer
import com.luck.picture.lib.app.IApp
import com.luck.picture.lib.app.PictureAppMaster
import com.luck.picture.lib.engine.PictureSelectorEngine

import me.jessyan.retrofiturlmanager.RetrofitUrlManager

import net.gotev.uploadservice.UploadServiceConfig
import net.talritor.bluetti_cn.data.model.AppChannel
import net.talritor.bluetti_cn.di.appModule
import net.talritor.bluetti_cn.helper.engine.PictureSelectorEngineImp
import net.talritor.bluetti_cn.http.BluettiCNRetrofitClient
import net.talritor.bluetti_cn.http.env.EnvManager
import net.talritor.lib_base.base.BaseApp
import net.talritor.lib_base.utils.getSpValue
import net.talritor.lib_base.utils.putSpValue

import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class BluettiCNApp : BaseApp(), IApp {

    override fun onCreate() {
        super.onCreate()
        // 环境配置 [EnvType]: the one DevModeActivity stored, else RELEASE
        EnvManager.envType = getSpValue(EnvManager.SP_ENV_TYPE, EnvManager.EnvType.RELEASE)
        // 网络请求初始化
        BluettiCNRetrofitClient.init(EnvManager.baseUrl)
        // Registers the name "login_domain" with RetrofitUrlManager, so requests that name this
        // domain go to EnvManager.LOGIN_URL instead of the base URL set just above.
        RetrofitUrlManager.getInstance().putDomain("login_domain", EnvManager.LOGIN_URL)
        // app渠道配置
        putSpValue("app_channel", AppChannel.CHINA)
        // region 初始化koin依赖注入框架
        startKoin {
            androidContext(this@BluettiCNApp)
            // androidContext is set first so that definitions in appModule can get the application
            // Context injected.
            modules(appModule)
        }
        // endregion

        // 初始化emoji表情支持
        EmojiCompat.init(BundledEmojiCompatConfig(this))
        //在使用SDK各组件之前初始化context信息，传入ApplicationContext
        SDKInitializer.initialize(this)
        //用此方法设置您使用的坐标类型，包括BD09LL和GCJ02两种坐标
        SDKInitializer.setCoordType(CoordType.BD09LL)
        // Registers this app as the IApp, so the picture selector gets its context and engine from
        // getAppContext and getPictureSelectorEngine below.
        PictureAppMaster.getInstance().setApp(this)
        // The channel is created before UploadServiceConfig.initialize is handed the same channel
        // ID on the next line.
        this.createNotificationChannel()
        UploadServiceConfig.initialize(this@BluettiCNApp, notificationChannelID, false)
    }

    /**
     * 创建消息通知栏
     */
    private fun createNotificationChannel() {
        // Notification channels exist only from Android O on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // IMPORTANCE_LOW lets notifications on this channel show without making a sound.
            val channel: NotificationChannel = NotificationChannel(
                notificationChannelID,
                "BluettiApp Channel", NotificationManager.IMPORTANCE_LOW
            )
            val notificationManager: NotificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Android allows re-creating a channel with an existing ID, so running this on every
            // start does not fail.
            notificationManager.createNotificationChannel(channel)
        }
    }

    /**
     * 返回应用上下文
     *
     * @return [Context]
     */
    override fun getAppContext(): Context = BaseApp.context


    /**
     * 返回自定义样式引擎
     *
     * @return [PictureSelectorEngine]
     */
    override fun getPictureSelectorEngine(): PictureSelectorEngine = PictureSelectorEngineImp()

    companion object {
        // Shared by createNotificationChannel and UploadServiceConfig.initialize, so the two
        // always refer to the same channel.
        const val notificationChannelID = "BluettiAppChannel"
    }

}
