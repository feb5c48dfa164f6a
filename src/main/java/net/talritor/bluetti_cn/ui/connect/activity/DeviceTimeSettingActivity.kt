/*
 * Shows six device working-time slots in a list, lets the user edit each slot's start and end time
 * and its charge or discharge mode, and sends each change to the device as a BLE task through
 * ConnectManager. Device values come in on the "SETTABLE_DATA_CHANGE" bus event. updateData merges
 * them into a cached DeviceSettableData and into timeList, which the adapter renders. Every send
 * goes through addTaskItem, which queues the task, shows the loading dialog and starts a
 * one-second timer that closes it. The dialog also closes when the next data update arrives.
 */
package net.talritor.bluetti_cn.ui.connect.activity

import android.os.CountDownTimer
import android.view.Gravity
import android.view.View
import android.widget.RadioGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.xiasuhuei321.loadingdialog.view.LoadingDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.common.ShowDialogUtils
import net.talritor.bluetti_cn.databinding.DeviceMutiTimeSettingBinding
import net.talritor.bluetti_cn.ui.connect.ConnectManager
import net.talritor.bluetti_cn.ui.connect.DeviceConnectionUtil
import net.talritor.bluetti_cn.ui.connect.ProtocolParse
import net.talritor.bluetti_cn.ui.connect.TimeFlag
import net.talritor.bluetti_cn.ui.connect.bean.ChargingTime
import net.talritor.bluetti_cn.ui.connect.bean.DeviceOperationResult
import net.talritor.bluetti_cn.ui.connect.bean.DeviceSettableData
import net.talritor.bluetti_cn.ui.device.itf.TimeSelectCallback
import net.talritor.bluetti_cn.ui.device.view.dialog.ChargingTimeDialog
import net.talritor.bluetti_cn.widget.SettingItemView
import net.talritor.lib_base.base.BaseFullActivity
import net.talritor.lib_base.listener.OnItemRadioGroupCheckedChangeListener
import net.talritor.lib_base.utils.toast
import net.talritor.lib_ble.bean.BleTaskItem

class DeviceTimeSettingActivity : BaseFullActivity() {

    /**
     * Created on first use from the application context rather than the activity, so the shared
     * manager does not hold on to this screen.
     */
    private val connectManager: ConnectManager by lazy { ConnectManager.getInstance(applicationContext) }

    lateinit var binding: DeviceMutiTimeSettingBinding

    /**
     * Cached copy of the last values applied to the list. updateData compares each incoming field
     * against it, so only fields that differ are copied into timeList. It starts as a
     * default-constructed instance.
     */
    private var deviceSettableData: DeviceSettableData = DeviceSettableData()

    lateinit var mAdapter: WorkingTimeAdapter


    private var isInit = true

    /**
     * Assigned in initView and used by initData, addTaskItem and the timer, so it must be set
     * before any of those run.
     */
    private lateinit var loadingDialog: LoadingDialog

    override fun initView() {
        binding = DeviceMutiTimeSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The adapter gets the same list instance that updateData changes in place, so a
        // notifyDataSetChanged is enough to show new values. This is also the first access to the
        // lazy timeList.
        mAdapter = WorkingTimeAdapter(R.layout.device_working_time_item, timeList)
        // Only these three child ids reach the click listener below; taps elsewhere on a row do
        // nothing.
        mAdapter.addChildClickViewIds(R.id.tvTime, R.id.rb_charge, R.id.rb_discharge)
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.tvTime -> {
                    // Stays null for the first slot, so slot one always opens with its own times
                    // as defaults.
                    var prevTime: ChargingTime? = null
                    val currTime = adapter.getItem(position) as ChargingTime
                    if (position >= 1) {
                        prevTime = adapter.getItem(position - 1) as ChargingTime
                        // A previous slot with all four values at zero counts as unset, so later
                        // slots cannot be edited until the one before them has a time.
                        if (prevTime.startHour == 0 && prevTime.startMin == 0 && prevTime.endHour == 0 && prevTime.endMin == 0)
                            return@setOnItemChildClickListener
                    }
                    // The title uses the 1-based slot number. When a previous slot exists, both
                    // the start and end wheels default to its end time. For example, a previous
                    // slot ending 08:30 opens this one at 08:30-08:30.
                    ChargingTimeDialog().showWheelView(
                        this, getString(R.string.time_period, position + 1),
                        object : TimeSelectCallback {
                            override fun callBack(selectTime: IntArray, time: String?) {
                                // Passes the picked values as [startHour, startMin, endHour,
                                // endMin], the current settable data and the 1-based slot number.
                                // If the check fails, a toast is shown and nothing is sent.
                                if (!DeviceConnectionUtil.checkWorkingTime(
                                        selectTime,
                                        deviceSettableData,
                                        position + 1
                                    )
                                ) {
                                    toast(R.string.invalid_time_selection)
                                    return
                                }
                                // A new ChargingTime carries over the slot's mode and both
                                // register addresses, then takes the picked times. It is sent as a
                                // working-time task. The list entry shown on screen is refreshed
                                // by the next device data update.
                                ChargingTime(timeFlag = currTime.timeFlag, flagAddr = currTime.flagAddr, startHourAddr = currTime.startHourAddr).apply {
                                    startHour = selectTime[0]
                                    startMin = selectTime[1]
                                    endHour = selectTime[2]
                                    endMin = selectTime[3]
                                    adapter.notifyDataSetChanged()
                                    addTaskItem(ProtocolParse.getWorkingTimeTask(this))
                                }
                            }
                        },
                        prevTime?.endHour ?: currTime.startHour,
                        prevTime?.endMin ?: currTime.startMin,
                        prevTime?.endHour ?: currTime.endHour,
                        prevTime?.endMin ?: currTime.endMin
                    )
                }
                // Both radio buttons send a single value to the slot's flag address: 1 for charge,
                // 2 for discharge.
                R.id.rb_charge, R.id.rb_discharge -> {
                    val currTime = adapter.getItem(position) as ChargingTime
                    // Unset slots (all zero) send nothing. Their radio group is also hidden by the
                    // adapter.
                    if (currTime.startHour == 0 && currTime.startMin == 0 && currTime.endHour == 0 && currTime.endMin == 0)
                        return@setOnItemChildClickListener
                    addTaskItem(ProtocolParse.commonSetTask(currTime.flagAddr, if (view.id == R.id.rb_charge) 1 else 2))
                }
                else -> {}
            }
        }
        binding.recyclerview.adapter = mAdapter
        // The header's right button asks for confirmation first. Only the confirm action sends the
        // reset.
        binding.headTopView.tvRight.setOnClickListener {
            ShowDialogUtils.showCommonDialog(
                this,
                getString(R.string.device_reset_working_time_prompt),
                leftConfirmClick = {
                    // Send the reset command three times, half a second apart
                    CoroutineScope(Dispatchers.IO).launch {
                        // Each of the three sends waits 500 ms first, so the first goes out half a
                        // second after confirming. Each one passes clearTask = true. 3039 is the
                        // first slot's flagAddr. The work runs on an IO coroutine, which is why
                        // addTaskItem moves its UI work onto the main thread.
                        repeat(3) {
                            delay(500L)
                            addTaskItem(ProtocolParse.resetWorkingTimeTask(3039, 6), true)
                        }
                    }
                }
            )
        }
        // setInterceptBack(false) is passed, so back presses are not intercepted while loading
        // shows.
        loadingDialog = LoadingDialog(this).setLoadingText(getString(R.string.prompt_loading)).setInterceptBack(false)
        // The attention dialog has no cancel button. Confirming it shows the loading dialog, which
        // stays up until the first data update closes it.
        ShowDialogUtils.showCommonDialog(this, getString(R.string.time_setting_tips), Gravity.START, getString(R.string.attention), showCancel = false, leftConfirmClick = {
            loadingDialog.show()
        })
    }

    override fun initData() {
        // Observed with this activity as owner, so updates are delivered while the screen is
        // alive. Each update closes the loading dialog and merges the new values into the list.
        LiveEventBus.get("SETTABLE_DATA_CHANGE", DeviceSettableData::class.java).observe(this) {
            if (isInit) {
                isInit = false
            }
            loadingDialog.close()
            updateData(it)
        }
        LiveEventBus.get("DATA_SET_RESULT", DeviceOperationResult::class.java).observe(this) {

        }
    }

    /**
     * A one-shot timer: one 1000 ms period with an empty tick. Its finish closes the loading
     * dialog, so the dialog does not stay up when no data update arrives after a send. It is
     * created and started on first access inside addTaskItem.
     */
    private val countDownTimer: CountDownTimer by lazy {
        object : CountDownTimer(1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {}

            override fun onFinish() {
                loadingDialog.close()
            }
        }.start()
    }

    /**
     * The same steps run for each of the six slots. For each field, if the incoming value differs
     * from the cache, the cache is updated and the slot's matching field is set from it. Fields
     * that match are left alone, so a slot keeps its current value until the device reports a
     * different one.
     */
    private fun updateData(deviceSettableData: DeviceSettableData) {
        timeList[0].apply {
            // Only a flag value of exactly 1 maps to charge. Any other value, such as 2 or 0, maps
            // to discharge.
            if (this@DeviceTimeSettingActivity.deviceSettableData.timeFlag1 != deviceSettableData.timeFlag1) {
                this@DeviceTimeSettingActivity.deviceSettableData.timeFlag1= deviceSettableData.timeFlag1
                timeFlag = if (this@DeviceTimeSettingActivity.deviceSettableData.timeFlag1 == 1) TimeFlag.CHARGE_TIME else TimeFlag.DISCHARGE_TIME
            }
            if (this@DeviceTimeSettingActivity.deviceSettableData.workingTime1_startHour != deviceSettableData.workingTime1_startHour) {
                this@DeviceTimeSettingActivity.deviceSettableData.workingTime1_startHour= deviceSettableData.workingTime1_startHour
                startHour = this@DeviceTimeSettingActivity.deviceSettableData.workingTime1_startHour
            }
            if (this@DeviceTimeSettingActivity.deviceSettableData.workingTime1_startMin != deviceSettableData.workingTime1_startMin) {
                this@DeviceTimeSettingActivity.deviceSettableData.workingTime1_startMin= deviceSettableData.workingTime1_startMin
                startMin = this@DeviceTimeSettingActivity.deviceSettableData.workingTime1_startMin
            }
            if (this@DeviceTimeSettingActivity.deviceSettableData.workingTime1_endHour != deviceSettableData.workingTime1_endHour) {
                this@DeviceTimeSettingActivity.deviceSettableData.workingTime1_endHour= deviceSettableData.workingTime1_endHour
                endHour = this@DeviceTimeSettingActivity.deviceSettableData.workingTime1_endHour
            }
            if (this@DeviceTimeSettingActivity.deviceSettableData.workingTime1_endMin != deviceSettableData.workingTime1_endMin) {
                this@DeviceTimeSettingActivity.deviceSettableData.workingTime1_endMin= deviceSettableData.workingTime1_endMin
                endMin = this@DeviceTimeSettingActivity.deviceSettableData.workingTime1_endMin
            }
        }
        // timeList[1] takes the fields numbered 2, timeList[2] takes those numbered 3, and so on
        // up to timeList[5] with fields numbered 6.
        timeList[1].apply {
            if (this@DeviceTimeSettingActivity.deviceSettableData.timeFlag2 != deviceSettableData.timeFlag2) {
                this@DeviceTimeSettingActivity.deviceSettableData.timeFlag2= deviceSettableData.timeFlag2
                timeFlag = if (this@DeviceTimeSettingActivity.deviceSettableData.timeFlag2 == 1) TimeFlag.CHARGE_TIME else TimeFlag.DISCHARGE_TIME
            }
            if (this@DeviceTimeSettingActivity.deviceSettableData.workingTime2_startHour != deviceSettableData.workingTime2_startHour) {
                this@DeviceTimeSettingActivity.deviceSettableData.workingTime2_startHour= deviceSettableData.workingTime2_startHour
                startHour = this@DeviceTimeSettingActivity.deviceSettableData.workingTime2_startHour
            }
            if (this@DeviceTimeSettingActivity.deviceSettableData.workingTime2_startMin != deviceSettableData.workingTime2_startMin) {
                this@DeviceTimeSettingActivity.deviceSettableData.workingTime2_startMin= deviceSettableData.workingTime2_startMin
                startMin = this@DeviceTimeSettingActivity.deviceSettableData.workingTime2_startMin
            }
            if (this@DeviceTimeSettingActivity.deviceSettableData.workingTime2_endHour != deviceSettableData.workingTime2_endHour) {
                this@DeviceTimeSettingActivity.deviceSettableData.workingTime2_endHour= deviceSettableData.workingTime2_endHour
                endHour = this@DeviceTimeSettingActivity.deviceSettableData.workingTime2_endHour
            }
            if (this@DeviceTimeSettingActivity.deviceSettableData.workingTime2_endMin != deviceSettableData.workingTime2_endMin) {
                this@DeviceTimeSettingActivity.deviceSettableData.workingTime2_endMin= deviceSettableData.workingTime2_endMin
                endMin = this@DeviceTimeSettingActivity.deviceSettableData.workingTime2_endMin
            }
        }
        timeList[2].apply {
            if (this@DeviceTimeSettingActivity.deviceSettableData.timeFlag3 != deviceSettableData.timeFlag3) {
                this@DeviceTimeSettingActivity.deviceSettableData.timeFlag3= deviceSettableData.timeFlag3
                timeFlag = if (this@DeviceTimeSettingActivity.deviceSettableData.timeFlag3 == 1) TimeFlag.CHARGE_TIME else TimeFlag.DISCHARGE_TIME
            }
            if (this@DeviceTimeSettingActivity.deviceSettableData.workingTime3_startHour != deviceSettableData.workingTime3_startHour) {
                this@DeviceTimeSettingActivity.deviceSettableData.workingTime3_startHour= deviceSettableData.workingTime3_startHour
                startHour = this@DeviceTimeSettingActivity.deviceSettableData.workingTime3_startHour
            }
            if (this@DeviceTimeSettingActivity.deviceSettableData.workingTime3_startMin != deviceSettableData.workingTime3_startMin) {
                this@DeviceTimeSettingActivity.deviceSettableData.workingTime3_startMin= deviceSettableData.workingTime3_startMin
                startMin = this@DeviceTimeSettingActivity.deviceSettableData.workingTime3_startMin
            }
            if (this@DeviceTimeSettingActivity.deviceSettableData.workingTime3_endHour != deviceSettableData.workingTime3_endHour) {
                this@DeviceTimeSettingActivity.deviceSettableData.workingTime3_endHour= deviceSettableData.workingTime3_endHour
                endHour = this@DeviceTimeSettingActivity.deviceSettableData.workingTime3_endHour
            }
            if (this@DeviceTimeSettingActivity.deviceSettableData.workingTime3_endMin != deviceSettableData.workingTime3_endMin) {
                this@DeviceTimeSettingActivity.deviceSettableData.workingTime3_endMin= deviceSettableData.workingTime3_endMin
                endMin = this@DeviceTimeSettingActivity.deviceSettableData.workingTime3_endMin
            }
        }
        timeList[3].apply {
            if (this@DeviceTimeSettingActivity.deviceSettableData.timeFlag4 != deviceSettableData.timeFlag4) {
                this@DeviceTimeSettingActivity.deviceSettableData.timeFlag4= deviceSettableData.timeFlag4
                timeFlag = if (this@DeviceTimeSettingActivity.deviceSettableData.timeFlag4 == 1) TimeFlag.CHARGE_TIME else TimeFlag.DISCHARGE_TIME
            }
            if (this@DeviceTimeSettingActivity.deviceSettableData.workingTime4_startHour != deviceSettableData.workingTime4_startHour) {
                this@DeviceTimeSettingActivity.deviceSettableData.workingTime4_startHour= deviceSettableData.workingTime4_startHour
                startHour = this@DeviceTimeSettingActivity.deviceSettableData.workingTime4_startHour
            }
            if (this@DeviceTimeSettingActivity.deviceSettableData.workingTime4_startMin != deviceSettableData.workingTime4_startMin) {
                this@DeviceTimeSettingActivity.deviceSettableData.workingTime4_startMin= deviceSettableData.workingTime4_startMin
                startMin = this@DeviceTimeSettingActivity.deviceSettableData.workingTime4_startMin
            }
            if (this@DeviceTimeSettingActivity.deviceSettableData.workingTime4_endHour != deviceSettableData.workingTime4_endHour) {
                this@DeviceTimeSettingActivity.deviceSettableData.workingTime4_endHour= deviceSettableData.workingTime4_endHour
                endHour = this@DeviceTimeSettingActivity.deviceSettableData.workingTime4_endHour
            }
            if (this@DeviceTimeSettingActivity.deviceSettableData.workingTime4_endMin != deviceSettableData.workingTime4_endMin) {
                this@DeviceTimeSettingActivity.deviceSettableData.workingTime4_endMin= deviceSettableData.workingTime4_endMin
                endMin = this@DeviceTimeSettingActivity.deviceSettableData.workingTime4_endMin
            }
        }

        timeList[4].apply {
            if (this@DeviceTimeSettingActivity.deviceSettableData.timeFlag5 != deviceSettableData.timeFlag5) {
                this@DeviceTimeSettingActivity.deviceSettableData.timeFlag5= deviceSettableData.timeFlag5
                timeFlag = if (this@DeviceTimeSettingActivity.deviceSettableData.timeFlag5 == 1) TimeFlag.CHARGE_TIME else TimeFlag.DISCHARGE_TIME
            }
            if (this@DeviceTimeSettingActivity.deviceSettableData.workingTime5_startHour != deviceSettableData.workingTime5_startHour) {
                this@DeviceTimeSettingActivity.deviceSettableData.workingTime5_startHour= deviceSettableData.workingTime5_startHour
                startHour = this@DeviceTimeSettingActivity.deviceSettableData.workingTime5_startHour
            }
            if (this@DeviceTimeSettingActivity.deviceSettableData.workingTime5_startMin != deviceSettableData.workingTime5_startMin) {
                this@DeviceTimeSettingActivity.deviceSettableData.workingTime5_startMin= deviceSettableData.workingTime5_startMin
                startMin = this@DeviceTimeSettingActivity.deviceSettableData.workingTime5_startMin
            }
            if (this@DeviceTimeSettingActivity.deviceSettableData.workingTime5_endHour != deviceSettableData.workingTime5_endHour) {
                this@DeviceTimeSettingActivity.deviceSettableData.workingTime5_endHour= deviceSettableData.workingTime5_endHour
                endHour = this@DeviceTimeSettingActivity.deviceSettableData.workingTime5_endHour
            }
            if (this@DeviceTimeSettingActivity.deviceSettableData.workingTime5_endMin != deviceSettableData.workingTime5_endMin) {
                this@DeviceTimeSettingActivity.deviceSettableData.workingTime5_endMin= deviceSettableData.workingTime5_endMin
                endMin = this@DeviceTimeSettingActivity.deviceSettableData.workingTime5_endMin
            }
        }

        timeList[5].apply {
            if (this@DeviceTimeSettingActivity.deviceSettableData.timeFlag6 != deviceSettableData.timeFlag6) {
                this@DeviceTimeSettingActivity.deviceSettableData.timeFlag6= deviceSettableData.timeFlag6
                timeFlag = if (this@DeviceTimeSettingActivity.deviceSettableData.timeFlag6 == 1) TimeFlag.CHARGE_TIME else TimeFlag.DISCHARGE_TIME
            }
            if (this@DeviceTimeSettingActivity.deviceSettableData.workingTime6_startHour != deviceSettableData.workingTime6_startHour) {
                this@DeviceTimeSettingActivity.deviceSettableData.workingTime6_startHour= deviceSettableData.workingTime6_startHour
                startHour = this@DeviceTimeSettingActivity.deviceSettableData.workingTime6_startHour
            }
            if (this@DeviceTimeSettingActivity.deviceSettableData.workingTime6_startMin != deviceSettableData.workingTime6_startMin) {
                this@DeviceTimeSettingActivity.deviceSettableData.workingTime6_startMin= deviceSettableData.workingTime6_startMin
                startMin = this@DeviceTimeSettingActivity.deviceSettableData.workingTime6_startMin
            }
            if (this@DeviceTimeSettingActivity.deviceSettableData.workingTime6_endHour != deviceSettableData.workingTime6_endHour) {
                this@DeviceTimeSettingActivity.deviceSettableData.workingTime6_endHour= deviceSettableData.workingTime6_endHour
                endHour = this@DeviceTimeSettingActivity.deviceSettableData.workingTime6_endHour
            }
            if (this@DeviceTimeSettingActivity.deviceSettableData.workingTime6_endMin != deviceSettableData.workingTime6_endMin) {
                this@DeviceTimeSettingActivity.deviceSettableData.workingTime6_endMin= deviceSettableData.workingTime6_endMin
                endMin = this@DeviceTimeSettingActivity.deviceSettableData.workingTime6_endMin
            }
        }
        // A single full refresh after all six slots are merged, whether or not any field changed.
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Six slots in display order. Slot i (from 0) has flagAddr 3039 + 3i and startHourAddr one
     * above it, giving 3039/3040 through 3054/3055. Every slot starts in discharge mode until
     * updateData applies the device's flags.
     */
    private val timeList by lazy {
        mutableListOf(
            ChargingTime(timeFlag = TimeFlag.DISCHARGE_TIME, flagAddr = 3039, startHourAddr = 3040),
            ChargingTime(timeFlag = TimeFlag.DISCHARGE_TIME, flagAddr = 3042, startHourAddr = 3043),
            ChargingTime(timeFlag = TimeFlag.DISCHARGE_TIME, flagAddr = 3045, startHourAddr = 3046),
            ChargingTime(timeFlag = TimeFlag.DISCHARGE_TIME, flagAddr = 3048, startHourAddr = 3049),
            ChargingTime(timeFlag = TimeFlag.DISCHARGE_TIME, flagAddr = 3051, startHourAddr = 3052),
            ChargingTime(timeFlag = TimeFlag.DISCHARGE_TIME, flagAddr = 3054, startHourAddr = 3055),
        )
    }

    /**
     * The single path for sending tasks. It queues the task on the connection manager and then, on
     * the main thread, shows the loading dialog and starts the close timer. clearTask defaults to
     * false and is passed through unchanged.
     */
    fun addTaskItem(taskItem: BleTaskItem, clearTask: Boolean = false) {
        connectManager.addTaskItem(taskItem, clearTask)
        // Callers include an IO coroutine, so the dialog and timer work is posted to the main
        // thread.
        runOnUiThread {
            // The post may run after the screen has started closing. Showing a dialog then is
            // skipped, since the window may be gone.
            if (isFinishing || isDestroyed) return@runOnUiThread
            loadingDialog.show()
            countDownTimer.start()
        }
    }

    /**
     * Binds one ChargingTime per row: the slot title, the formatted time range and the charge or
     * discharge radio group.
     */
    class WorkingTimeAdapter(layoutResId: Int, data: MutableList<ChargingTime>) :
        BaseQuickAdapter<ChargingTime, BaseViewHolder>(layoutResId, data) {

        /**
         * Forwards radio group changes with the row position. The activity in this file does not
         * assign it and uses the child-click handler for the radio buttons instead.
         */
        var onCheckedChangeListener: OnItemRadioGroupCheckedChangeListener? = null

        /**
         * Titles come from the binding position, so row n (from 0) reads as slot n + 1, matching
         * the dialog title in the click handler.
         */
        override fun convert(holder: BaseViewHolder, item: ChargingTime) {
            holder.getView<SettingItemView>(R.id.tvTime).setStartText(
                holder.itemView.context.getString(
                    R.string.time_period,
                    holder.bindingAdapterPosition + 1
                )
            )
            // A slot is treated as set unless all four time values are zero. Unset slots hide the
            // mode selector and the divider line and show an empty time text.
            val visible =
                !(item.startHour == 0 && item.startMin == 0 && item.endHour == 0 && item.endMin == 0)
            holder.getView<RadioGroup>(R.id.rg_type).apply {
                visibility = if (visible) View.VISIBLE else View.GONE
            }
            holder.getView<SettingItemView>(R.id.tvTime).showBottomLine(visible)
            // The range is zero-padded. For example, start 7:05 and end 18:00 shows as
            // "07:05-18:00".
            holder.getView<SettingItemView>(R.id.tvTime).setEndText(
                if (!visible) "" else String.format(
                    "%02d:%02d-%02d:%02d",
                    item.startHour,
                    item.startMin,
                    item.endHour,
                    item.endMin
                )
            )
            // The check is applied before the new listener below is attached. This sets the radio
            // button from the slot's mode: charge selects rb_charge, anything else selects
            // rb_discharge.
            holder.getView<RadioGroup>(R.id.rg_type).check(if (item.timeFlag == TimeFlag.CHARGE_TIME) R.id.rb_charge else R.id.rb_discharge)
            // The listener is set again on every bind, so a recycled row reports the position of
            // the item it now shows.
            holder.getView<RadioGroup>(R.id.rg_type)
                .setOnCheckedChangeListener { radioGroup, i ->
                    onCheckedChangeListener?.onCheckedChanged(
                        radioGroup,
                        i,
                        holder.adapterPosition
                    )
                }
        }
    }

}
