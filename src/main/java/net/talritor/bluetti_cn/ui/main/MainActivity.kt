/*
 * Hosts the app's four main pages in a ViewPager that cannot be swiped, keeps it in step with the
 * bottom navigation bar, and opens on the community page. initData shows an optional update dialog
 * and listens for login-expired events, network changes and connection-status events. A network
 * change or a disconnect calls mqttConnect, which first fetches a sync time from the server and
 * then hands it to ConnectManager. onResume refreshes and saves the user info, onDestroy closes
 * MQTT, and the back key sends the task to the background.
 */
package net.talritor.bluetti_cn.ui.main

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.KeyEvent
import android.view.MenuItem

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.google.android.material.navigation.NavigationBarView
import com.jeremyliao.liveeventbus.LiveEventBus

import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.common.BluettiUtils
import net.talritor.bluetti_cn.common.ShowDialogUtils
import net.talritor.bluetti_cn.data.model.AppVersion
import net.talritor.bluetti_cn.databinding.ActivityMainBinding
import net.talritor.bluetti_cn.ui.common.viewmodel.CommonViewModel
import net.talritor.bluetti_cn.ui.connect.ConnectManager
import net.talritor.bluetti_cn.ui.connect.ConnectionStatus
import net.talritor.bluetti_cn.ui.settings.viewmodel.UserViewModel
import net.talritor.bluetti_cn.utils.NetworkLiveData
import net.talritor.lib_base.base.BaseFullActivity
import net.talritor.lib_base.utils.NetworkUtil
import net.talritor.lib_network.ApiResult

import org.koin.androidx.viewmodel.ext.android.viewModel

class MainActivity : BaseFullActivity() {

    private lateinit var binding: ActivityMainBinding
    private lateinit var mAdapter: FragmentPagerAdapter
    private val commonViewModel: CommonViewModel by viewModel()
    private val userViewModel: UserViewModel by viewModel()
    /**
     * Created on first use from the application context rather than the activity.
     */
    private val connectManager: ConnectManager by lazy {
        ConnectManager.getInstance(
            applicationContext
        )
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        //init Fragment

        val mFragmentList: MutableList<Fragment> =
            mutableListOf(DeviceFragment(), CommunityFragment(), ShopFragment(), MeFragment())
        // Page indices are fixed by this list: 0 Device, 1 Community, 2 Shop, 3 Me. The nav
        // handler and the starting currentItem depend on this order.
        mAdapter = MainActivityViewPagerAdapter(mFragmentList, supportFragmentManager)
        binding.mainViewpager.adapter = mAdapter
        //Prevent the ViewPager from sliding
        binding.mainViewpager.setScroll(false)
        //Keep all fragments alive
        binding.mainViewpager.offscreenPageLimit = mFragmentList.size
        //set BottomNav navigation icon color
        binding.mainBottomNavView.itemIconTintList = null

        // Maps each menu item id to its page index. Returning true lets the bar show the tapped
        // item as selected, and ids not listed leave the page unchanged.
        binding.mainBottomNavView.setOnItemSelectedListener(object : NavigationBarView.OnItemSelectedListener{
            @SuppressLint("NonConstantResourceId")
            override fun onNavigationItemSelected(it: MenuItem): Boolean {
                when (it.itemId) {
                    R.id.community -> {
                        //checked community fragment
                        binding.mainViewpager.currentItem = 1
                    }
                    R.id.equipment -> {
                        //checked equipment fragment
                        binding.mainViewpager.currentItem = 0
                    }
                    R.id.me -> {
                        //checked me fragment
                        binding.mainViewpager.currentItem = 3
                    }
                    R.id.shop -> {
                        //checked Shop
                        binding.mainViewpager.currentItem = 2
                    }
                }
                return true
            }

        })

        binding.mainViewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                // Uses the page position directly as a menu index, so the bottom menu's items must
                // be in the same order as the pages. Otherwise the wrong item would be checked.
                binding.mainBottomNavView.menu.getItem(position).isChecked = true
            }

            override fun onPageScrollStateChanged(state: Int) {

            }


        })
        // Set after the page listener is added, so onPageSelected also checks menu item 1 when the
        // app opens on Community.
        binding.mainViewpager.currentItem = 1

    }


    override fun initData() {
        super.initData()

        // The update dialog appears only when an AppVersion extra named app_version is present and
        // its lastUpdate is true.
        val appVersion = intent.getParcelableExtra<AppVersion>("app_version")
        if (appVersion != null && appVersion.lastUpdate) {
            ShowDialogUtils.showAppUpdateDialog(this, appVersion)
        }

        // Any NO_LOGIN event sends the user to the start page; the String payload is ignored.
        LiveEventBus.get("NO_LOGIN", String::class.java).observe(this) {
            BluettiUtils.toStartPage(this)
        }

        // Only values 2 and 3 start a connection attempt. 0 and every other value do nothing.
        NetworkLiveData.observe(this) { net ->
            if (net == 0) {
                //network unavailable
            } else if (net == 2 || net == 3) {
                //network available
                mqttConnect()
            }
        }

        //connect status liveData
        LiveEventBus.get("CONNECTION_STATUS", ConnectionStatus::class.java)
            .observe(this) {
                it?.apply {
                    when (it) {
                        // Only a DISCONNECTED status triggers a reconnect; every other status is
                        // ignored.
                        ConnectionStatus.DISCONNECTED -> {
                            mqttConnect()
                        }

                        else -> {

                        }
                    }
                }
            }
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume with this activity as the lifecycle owner. Only a Success result
        // with non-null data is saved, and failures are ignored.
        userViewModel.getUserInfo().observe(this) {
            if (it is ApiResult.Success) {
                it.data?.apply {
                    //save user info
                    BluettiUtils.saveUserInfo(this)
                }
            }
        }
    }


    /**
     * mqtt connect
     */
    @Synchronized
    private fun mqttConnect() {
        //Not connected to the facility and the network is available, synchronization time
        if (!connectManager.isConnected && NetworkUtil.isNetworkConnected(this)) {
            //get timeStamp
            commonViewModel.getSyncTime().observe(this) {
                // The connection starts only after a successful sync-time reply with non-null
                // data. A failed reply leaves MQTT unconnected until the next network or
                // disconnect event calls mqttConnect again.
                if (it is ApiResult.Success) {
                    it.data?.apply {
                        connectManager.mqttConnect(this)
                    }
                }
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Ties the MQTT connection's lifetime to this activity, so it is closed only when the
        // activity is actually destroyed.
        connectManager.mqttClose()
    }

    @Override
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The first Back press (repeatCount 0) moves the task to the background instead of
        // finishing the activity, so onDestroy, which closes MQTT, is not reached that way. Key
        // repeats from a held key and other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            moveTaskToBack(true)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
