/*
 * Shows the signed-in user's check-in profile and lets them add licence plates and edit their ID
 * card and mailing address. initData loads the profile, which fills the header, progress bar, rank
 * badge, counters and contact rows, and keeps the plate list and raw values in fields. Clicks go
 * through onClick, which opens the score or record screens, opens the plate dialog, or toggles an
 * edit mode. Both updateCarInfo and updateUserInfo post a full UpdateUserInfoBean, so each resends
 * the other's last known values from carNumText, savedIdCard, savedAddress and userBean. initView
 * must run first, because every other method uses the binding it creates.
 */
package net.talritor.bluetti_cn.ui.footprint.activity

import android.text.method.ScrollingMovementMethod
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.widget.NestedScrollView
import kotlin.math.roundToInt
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.common.bluettiLoadAvatar
import net.talritor.bluetti_cn.common.ShowDialogUtils
import net.talritor.bluetti_cn.databinding.SigninMineActivityBinding
import net.talritor.bluetti_cn.ui.footprint.bean.UpdateUserInfoBean
import net.talritor.bluetti_cn.ui.footprint.bean.UserInfoVo
import net.talritor.bluetti_cn.ui.footprint.data.viewmodel.FootprintShareModel
import net.talritor.bluetti_cn.ui.footprint.view.AddDialog
import net.talritor.lib_base.base.BaseFullActivity
import net.talritor.lib_base.utils.KeyBoardUtils
import net.talritor.lib_base.utils.LogUtils
import net.talritor.lib_base.utils.setCompoundDrawablesRight
import net.talritor.lib_base.utils.toast
import net.talritor.lib_network.ApiResult
import org.koin.androidx.viewmodel.ext.android.viewModel

class SignInMineActivity : BaseFullActivity(), View.OnClickListener{

    private lateinit var binding: SigninMineActivityBinding
    private val viewModel: FootprintShareModel by viewModel()

    /**
     * Replaced by the last loaded profile. The update calls take the participant ID, the phone,
     * and the fallback ID card and address from it.
     */
    private var userBean = UserInfoVo()

    /**
     * These are kept as strings for the screens opened from onClick. All three are first assigned
     * in userInfo, so reading one before the profile loads throws.
     */
    lateinit var score: String
    private lateinit var clockCount: String
    private lateinit var rank: String
    /**
     * Gates the score and rank items. It stays false until a loaded profile says otherwise.
     */
    private var isShowRank = false
    /**
     * Comma-separated plate list as last loaded or saved. Empty means no plates.
     */
    private var carNumText = ""

    /**
     * Holds the dialog that updateCarInfo dismisses on success. The placeholder made in initView
     * is replaced by each dialog opened from onClick.
     */
    lateinit var addDialog:AddDialog;

    override fun initView() {
        binding = SigninMineActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.itemMyScore.setOnClickListener(this)
        binding.itemMyPlace.setOnClickListener(this)
        binding.itemMyRank.setOnClickListener(this)
        binding.ivAdd.setOnClickListener(this)
        binding.titleBar.tvRight.setOnClickListener(this)

        // Lets a long address scroll inside the text view's own bounds.
        binding.tvMyAddress.movementMethod = ScrollingMovementMethod.getInstance()
        addDialog = AddDialog(this){}
        // On focus the scroll view moves to the field's top offset, and when focus leaves it moves
        // back to the top.
        binding.etAddress.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus){
                LogUtils.show("scrolled ${binding.etAddress.top}")
                binding.nsv.smoothScrollTo(0,binding.etAddress.top)
            }else
                binding.nsv.smoothScrollTo(0,0)
        }

        // Runs on every global layout pass, so top follows the title bar's measured height after
        // any relayout. Before the first pass top is 0, and every scroll position counts as past
        // it.
        val vto: ViewTreeObserver = window.decorView.viewTreeObserver
        vto.addOnGlobalLayoutListener {
            top = binding.titleBar.measuredHeight
        }

        // The title bar becomes opaque once the content scrolls past its height
        binding.nsv.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            LogUtils.show("scrolled $top")
            // With a 120 px title bar, scrollY 119 keeps it transparent and 120 makes it solid.
            if (scrollY >= top) {
                binding.titleBar.background = getDrawable(R.color.signin_main)}
            else {
                binding.titleBar.background = getDrawable(R.color.transparent)
            }
        })
    }
    /**
     * Declared after initView, but as a property it is already 0 when the activity is constructed.
     */
    private var top = 0

    override fun initData() {
       userInfo()
    }

    private fun updateCarInfo(carNum:String){
        // Plates are kept as one comma-separated string. With "A1,B2" stored, adding "C3" sends
        // "A1,B2,C3"; the first plate is sent alone.
        val carNo = if (carNumText.isEmpty()) carNum else "$carNumText,$carNum"
            // Every other field is resent as last saved here or else as loaded, so only the plate
            // list changes.
            viewModel.updateUserInfo(
                UpdateUserInfoBean(
                savedIdCard ?: userBean.idCard?:"",
                carNo,
                savedAddress ?: userBean.mailingAddress?:"",
                userBean.participantId?:"",
                userBean.telphone?:""
            )).observe(this,{
                // On success the stored list, the label and the dialog follow the new value. On
                // error only a toast shows, and carNumText keeps the old list.
                if (it is ApiResult.Success){
                    toast(getString(R.string.add_success))
                    carNumText = carNo
                    binding.tvCarNums.text = carNo
                    addDialog.dismiss()
                    // Three plates is the limit: "A1,B2,C3" splits into 3 parts, so the add button
                    // hides.
                    if (carNo.split(',').size > 2){
                        binding.ivAdd.visibility = View.GONE
                    }
                }else if (it is ApiResult.Error){
                    it.exception.msg?.let { msg -> toast(msg) }
                }
            })
    }
    /**
     * False while the text views show, true while the ID card and address edit fields are open.
     * onClick sets it to true, and only a save answered with true sets it back.
     */
    private var isUpdate = false
    /**
     * Last ID card and address the server accepted, null until a save succeeds. updateCarInfo
     * prefers them over the loaded profile.
     */
    private var savedIdCard: String? = null
    private var savedAddress: String? = null
    /**
     * Sends the edited ID card and address with the current plate list. Null arguments are sent as
     * empty strings.
     */
    private fun updateUserInfo(idCard:String?,mailingAddress:String?){
            viewModel.updateUserInfo(UpdateUserInfoBean(
                idCard ?:"",
                carNumText,
                mailingAddress ?:"",
                userBean.participantId?:"",
                userBean.telphone?:""
            )).observe(this,{
                if (it is ApiResult.Success){
                    // A success whose data isn't true changes nothing on screen, so the edit
                    // fields stay open and no message shows.
                    if (it.data == true){
                        isUpdate = !isUpdate
                        savedIdCard = idCard
                        savedAddress = mailingAddress
                        toast(getString(R.string.update_success))
                        binding.tvIdentitys.visibility = View.VISIBLE
                        binding.etIdentity.visibility =View.GONE
                        binding.tvIdentitys.text = idCard
                        binding.tvMyAddress.visibility = View.VISIBLE
                        binding.etAddress.visibility =View.GONE
                        binding.tvMyAddress.text = mailingAddress
                        binding.titleBar.tvRight.text = getString(R.string.update)
                    }
                }else if (it is ApiResult.Error){
                    it.exception.msg?.let { msg -> toast(msg) }
                }
            })
    }

    /**
     * Fetches the profile and writes it into both the views and the fields that the update calls
     * and onClick read later.
     */
    private fun userInfo(){
        viewModel.userInfo().observe(this, {
            if (it is ApiResult.Success) {
                it.data?.let { data ->
                    userBean = data.userInfoVo
                    data.userInfoVo.avatar?.let { it1 -> binding.ivHead.bluettiLoadAvatar(it1) }
                    data.userInfoVo.fullName?.let { it1 -> binding.tvName.text = it1 }
                    binding.tvName.setCompoundDrawablesRight(if (data.userInfoVo.sex == 2)R.mipmap.icon_girl else R.mipmap.icon_boy)
                    // percentage is a fraction, so 0.456 gives 46. A value that rounds to 0, such
                    // as 0.004, shows 1 when the user has any check-ins. Otherwise the bar keeps
                    // its current value.
                    val progress = (data.rankVO.percentage * 100).roundToInt()
                    if (progress == 0){
                        if (data.clockCount>0) binding.progressbar.progress = 1
                    }else binding.progressbar.progress = progress

                    // Levels other than 1 to 3 leave the badge and its label as they were.
                    when(data.rankVO.rankLevel){
                        1 ->{
                            binding.ivRank.setImageResource(R.mipmap.icon_gold)
                            binding.tvRanks.text = getString(R.string.first_rank)
                        }
                        2 ->{
                            binding.ivRank.setImageResource(R.mipmap.icon_silver)
                            binding.tvRanks.text = getString(R.string.second_rank)
                        }
                        3 ->{
                            binding.ivRank.setImageResource(R.mipmap.icon_copper)
                            binding.tvRanks.text = getString(R.string.third_rank)
                        }
                    }

                    score = data.integral.toString()
                    binding.tvMyScore.text = data.integral.toString()
                    clockCount = data.clockCount.toString()
                    binding.tvMyPlace.text =  data.clockCount.toString()
                    isShowRank = data.isShowRank
                    // A hidden rank is shown as "?" and passed on as "?".
                    rank = if (data.isShowRank) data.rank.toString() else "?"
                    binding.tvMyRank.text = rank
                    data.userInfoVo.idCard?.let { it1 -> binding.tvIdentitys.text = it1}
                    data.userInfoVo.telphone?.let { it1 -> binding.tvPhones.text = it1  }
                    data.userInfoVo.flagNumber?.let { it1 -> binding.tvActivityNums.text = it1  }
                    // Plates are set only when present, so carNumText stays empty for a user
                    // without any.
                    data.userInfoVo.licensePlate?.let { it1 -> binding.tvCarNums.text = it1
                        carNumText = it1
                        if (it1.split(',').size >2)
                            binding.ivAdd.visibility = View.GONE}
                    data.userInfoVo.mailingAddress?.let { it1 -> binding.tvMyAddress.text = it1  }
                }
            }
        })
    }

    override fun onClick(v: View?) {
        when(v?.id){
            // Both items open the same screen. Score and rank are assigned in userInfo before
            // isShowRank can become true.
            binding.itemMyScore.id,binding.itemMyRank.id -> {
                if (isShowRank)
                    SignInScoreActivity.start(this,score,rank)
                else ShowDialogUtils.showCommonDialog(this,getString(R.string.data_collecting)) {}
            }
            binding.itemMyPlace.id -> {
                // Does nothing until the profile has loaded. score is assigned just before
                // clockCount in userInfo, so it is set as well.
                if (::clockCount.isInitialized)
                    SignInRecordActivity.start(this, score,clockCount)

            }
            binding.ivAdd.id -> {
                // Counts plates from the label text. Empty text splits into one part and still
                // allows adding, while three plates hide the button instead.
                if (binding.tvCarNums.text.split(',').size <= 2){
                    AddDialog(this){
                        updateCarInfo(it)
                    }.apply {
                        addDialog = this
                    }.show()

                }else {
                    binding.ivAdd.visibility = View.GONE
                }

            }
            // Toggles between edit mode and saving the edited fields
            binding.titleBar.tvRight.id -> {
                // The keyboard hides in both branches, before the fields are read or swapped.
                KeyBoardUtils.hideKeyboard(binding.etAddress)
                if (isUpdate){
                    // Save branch: the gray rows turn white, and the add button returns when fewer
                    // than three plates are listed, before the request result is known.
                    binding.tvPhone.background = getDrawable(R.color.white)
                    binding.tvPhones.background = getDrawable(R.color.white)
                    binding.tvActivityNum.background = getDrawable(R.color.white)
                    binding.tvActivityNums.background = getDrawable(R.color.white)
                    binding.tvCarNum.background = getDrawable(R.color.white)
                    binding.tvCarNums.background = getDrawable(R.color.white)
                    if (binding.tvCarNums.text.split(',').size <= 2){
                        binding.ivAdd.visibility = View.VISIBLE
                    }else binding.ivAdd.visibility = View.GONE
                    val idCard = binding.etIdentity.text.toString().trim()
                    val mailingAddress = binding.etAddress.text.toString().trim()
                    updateUserInfo(idCard,mailingAddress)
                }else {
                    // Edit branch: the phone, activity number and plate rows turn gray, and the ID
                    // card and address text views swap for edit fields.
                    isUpdate = !isUpdate
                    binding.tvPhone.background = getDrawable(R.color.gray_fc)
                    binding.tvPhones.background = getDrawable(R.color.gray_fc)
                    binding.tvActivityNum.background = getDrawable(R.color.gray_fc)
                    binding.tvActivityNums.background = getDrawable(R.color.gray_fc)
                    binding.tvCarNum.background = getDrawable(R.color.gray_fc)
                    binding.tvCarNums.background = getDrawable(R.color.gray_fc)
                    binding.tvIdentitys.visibility = View.GONE
                    binding.etIdentity.visibility =View.VISIBLE
                    binding.tvMyAddress.visibility = View.GONE
                    binding.etAddress.visibility =View.VISIBLE
                    // The edit fields start from the displayed text, so saving without changes
                    // resends the current values.
                    binding.etIdentity.setText(binding.tvIdentitys.text)
                    binding.etAddress.setText(binding.tvMyAddress.text)
                    binding.titleBar.tvRight.text = getString(R.string.save)

                    // Adding plates is blocked while the edit fields are open.
                    binding.ivAdd.visibility = View.GONE
                }

            }
        }

    }
}
