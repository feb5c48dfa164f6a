/*
 * Lets a user create, edit or delete an address through a form. onCreate reads an optional
 * UserAddressBean extra; when it is present the form is prefilled and the mode switches to UPDATE,
 * otherwise it stays NEW. A district tree is loaded through AddressViewModel and turned into a
 * three-level province/city/district picker whose choices land in the selected* fields. On save,
 * checkFormData gates the request and formDataToBean merges the form text with the picker choices
 * or the stored values. Each ViewModel call returns LiveData whose result either closes the screen
 * or shows the error message as a toast.
 */
package net.talritor.bluetti_cn.ui.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.InputType
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.common.ShowDialogUtils
import net.talritor.bluetti_cn.databinding.AddressAddActivityBinding
import net.talritor.bluetti_cn.ui.settings.bean.DistrictChildren
import net.talritor.bluetti_cn.ui.settings.bean.DistrictListBean
import net.talritor.bluetti_cn.ui.settings.bean.UserAddressBean
import net.talritor.bluetti_cn.ui.settings.viewmodel.AddressViewModel
import net.talritor.lib_base.base.BaseFullActivity
import net.talritor.lib_base.utils.Validator
import net.talritor.lib_base.utils.hideKeyboard
import net.talritor.lib_base.utils.toast
import net.talritor.lib_network.ApiResult
import org.koin.androidx.viewmodel.ext.android.viewModel

class AddressAddActivity : BaseFullActivity(), View.OnClickListener {

    /**
     * Picks the save path in onClick: NEW inserts and returns the new address to the caller,
     * UPDATE sends the edited bean with its stored id.
     */
    enum class Mode {
        NEW, //new one
        UPDATE //update by id
    }

    private val addressViewModel by viewModel<AddressViewModel>()

    companion object {
        const val COUNTRY_CODE = 111
        // Intent extra key read in onCreate; start() does not put it, so a screen opened through
        // start() is always in NEW mode.
        const val ADD_ADDRESS_ENTITY = "add_address_entity"
        fun start(context: Context) {
            val starter = Intent(context, AddressAddActivity::class.java)
            context.startActivity(starter)
        }
    }

    lateinit var binding: AddressAddActivityBinding

    /**
     * Stays null until the district request succeeds; an error leaves it null, and the next area
     * tap asks for it again.
     */
    private var districtList: DistrictListBean? = null

    //新增还是修改
    private var mode: Mode = Mode.NEW
    /**
     * The address being edited; also the fallback source of region codes and names when the picker
     * is not used.
     */
    private var mUpdateBean: UserAddressBean? = null

    /**
     * Set only by the picker callback, so all three stay null until the user confirms a choice.
     */
    var selectedProvince: DistrictChildren? = null
    var selectedCity: DistrictChildren? = null
    var selectedArea: DistrictChildren? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AddressAddActivityBinding.inflate(layoutInflater)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN) //保持界面内容显示同时弹出键盘
        setContentView(binding.root)

        mUpdateBean = intent.getParcelableExtra(ADD_ADDRESS_ENTITY)
        mUpdateBean?.let {
            mode = Mode.UPDATE //切换成更新模式
            binding.addressName.setText(it.consignee)
            binding.addressEmail.setText(it.email)
            binding.addressPhone.setText(it.phone)
            binding.addressDetail.setText(it.address)
            binding.addressZipCode.setText(it.zip)
            // Shows the stored names in the same slash-joined form the picker writes, e.g.
            // "A/B/C".
            binding.addressArea.setText(String.format("%s/%s/%s", it.provinceName, it.cityName, it.districtName))
            // A stored defaultFlag of 1 becomes the selected state of the toggle; formDataToBean
            // maps it back to 1 or 0.
            binding.setDefault.isSelected = it.defaultFlag == 1
            // The right-hand title action deletes the address and is only shown and wired up when
            // an address was passed in.
            binding.titleBar.tvRight.visibility = View.VISIBLE
            binding.titleBar.tvRight.setOnClickListener(this)
        }

        binding.addressArea.editText.setOnClickListener(this)
        binding.btnSave.setOnClickListener(this)
        binding.setDefault.setOnClickListener(this)

        initEdt()
        getDistrictList()
    }

    private fun initEdt() {
        binding.addressPhone.setInputType(InputType.TYPE_CLASS_PHONE)
        binding.addressZipCode.setInputType(InputType.TYPE_CLASS_NUMBER)
    }

    override fun onClick(dest: View) {
        when (dest.id) {
            // If the district tree has not arrived yet, the tap only starts another request and
            // the picker does not open; the user has to tap again once it has loaded.
            binding.addressArea.editText.id -> {
                hideKeyboard()
                if (districtList != null) {
                    showSelectAreaDialog()
                } else {
                    getDistrictList()
                }
            }
            binding.setDefault.id -> {
                // Only flips the view state; the value is read when the form is saved.
                dest.isSelected = !dest.isSelected
            }
            binding.btnSave.id -> {
                if (!checkFormData()) return
                when (mode) {
                    Mode.UPDATE -> {
                        // formDataToBean reads the old mUpdateBean for its id and region fallbacks
                        // before this assignment replaces it with the edited bean.
                        mUpdateBean = formDataToBean()
                        val updateAddress = mUpdateBean ?: return
                        // Each tap on Save sends a new request and attaches a new observer bound
                        // to this activity's lifecycle.
                        addressViewModel.updateAddress(updateAddress).observe(this, Observer {
                            when (it) {
                                is ApiResult.Success -> {
                                    finish()
                                }
                                is ApiResult.Error -> {
                                    toast(it.exception.msg.toString())
                                }
                            }
                        })
                    }
                    Mode.NEW -> {
                        val insertBean = formDataToBean()
                        addressViewModel.insertAddress(insertBean).observe(this, Observer {
                            when (it) {
                                is ApiResult.Success -> {
                                    toast(this, R.string.addSuccess)
                                    // If the server returns no id, the observer returns here, so
                                    // no result is set and the screen stays open after the success
                                    // toast.
                                    insertBean.id = it.data ?: return@Observer
                                    val intent = Intent()
                                    intent.putExtra("address_bean", insertBean as Parcelable)
                                    // Hands the inserted address, now carrying its server id, back
                                    // under "address_bean" with result code 200.
                                    setResult(200, intent)
                                    finish()
                                }
                                is ApiResult.Error -> {
                                    toast(it.exception.msg.toString())
                                }
                            }
                        })
                    }
                }
            }
            binding.titleBar.tvRight.id -> { //删除地址
                mUpdateBean?.let { data ->
                    val deleteId = data.id ?: return@let
                    ShowDialogUtils.showCommonDialog(
                        this,
                        getString(R.string.prompt_delete_address)
                    ) {
                        // Runs inside the block passed to showCommonDialog; success closes the
                        // screen, and an error shows its message.
                        addressViewModel.deleteAddress(deleteId).observe(this, Observer {
                            when (it) {
                                is ApiResult.Success -> {
                                    finish()
                                }
                                is ApiResult.Error -> {
                                    toast(it.exception.msg.toString())
                                }
                            }
                        })
                    }
                }
            }
        }
    }

    private fun formDataToBean(): UserAddressBean {

        // A new address always goes out without an id; an update reuses the id of the address that
        // was passed in.
        val id = if (mode == Mode.UPDATE) mUpdateBean?.id else null
        // Text is trimmed before it is sent, so surrounding spaces never reach the server.
        val name = binding.addressName.text.trim().toString()
        val phone = binding.addressPhone.text.trim().toString()
        val email = binding.addressEmail.text.trim().toString()
        val addressDetail = binding.addressDetail.text.trim().toString()
        val zipCode = binding.addressZipCode.text.trim().toString()
        val defaultFlag = if (binding.setDefault.isSelected) 1 else 0
        // Each region field takes the picker choice, else the stored address, else an empty
        // string; checkFormData keeps a new address from reaching here without all three picker
        // levels.
        val provinceCode = selectedProvince?.code ?: mUpdateBean?.provinceCode ?: ""
        val provinceName = selectedProvince?.name ?: mUpdateBean?.provinceName ?: ""
        val cityCode = selectedCity?.code ?: mUpdateBean?.cityCode ?: ""
        val cityName = selectedCity?.name ?: mUpdateBean?.cityName ?: ""
        val districtCode = selectedArea?.code ?: mUpdateBean?.districtCode ?: ""
        val districtName = selectedArea?.name ?: mUpdateBean?.districtName ?: ""

        return UserAddressBean(
            id = id,
            provinceCode = provinceCode,
            provinceName = provinceName,
            cityCode = cityCode,
            cityName = cityName,
            districtCode = districtCode,
            districtName = districtName,
            address = addressDetail,
            consignee = name,
            email = email,
            phone = phone,
            zip = zipCode,
            defaultFlag = defaultFlag
        )
    }

    /**
     * Checks run in order and stop at the first failure with a hint toast: name, phone present,
     * phone format, region, address detail. Email and zip are not checked.
     */
    private fun checkFormData(): Boolean {
        val name = binding.addressName.text.toString()
        if (name.trim().isEmpty()) {
            toast(R.string.address_name_hint)
            return false
        }
        val phone = binding.addressPhone.text
        if (phone.trim().isEmpty()) {
            toast(R.string.address_phone_hint)
            return false
        }
        // The length test runs first, so a 10-character entry fails without the pattern being
        // tried; 11 characters must also match the whole pattern.
        if (binding.addressPhone.text.length != 11 || !Validator.validate(
                "^((13[0-9])|(14[0-9])|(15[0-3,5-9])|(16[5,6,7])|(17[0-9])|(18[0-9])|(19[1,8,9])|(110))\\d{8}$",
                binding.addressPhone.text,
            )
        ) {
            toast(R.string.address_phone_validation_tips)
            return false
        }

        // Only a new address needs all three picker levels; an edited address may keep its stored
        // region.
        if (mUpdateBean == null && (selectedProvince == null || selectedCity == null || selectedArea == null)) {
            toast(R.string.address_area_hint)
            return false
        }
        val addressDetail = binding.addressDetail.text.toString()
        if (addressDetail.trim().isEmpty()) {
            toast(R.string.address_details_hint)
            return false
        }
        return true
    }

    /**
     * Called from onCreate and again from area taps while the tree is missing; errors are ignored,
     * so the only feedback is that the picker does not open.
     */
    private fun getDistrictList() {
        addressViewModel.districtList().observe(this, Observer {
            when (it) {
                is ApiResult.Success -> {
                    districtList = it.data
                }
                is ApiResult.Error -> {}
            }
        })
    }

    /**
     * Builds three parallel lists indexed by picker position: provinceList[i], cityList[i][j] and
     * areaList[i][j][k]. For options (2, 0, 1) that is the third province, its first city and that
     * city's second district.
     */
    private fun showSelectAreaDialog() {
        districtList?.let {
            val provinceList = it.children.toMutableList()
            val cityList = arrayListOf<MutableList<DistrictChildren>>()
            provinceList.forEach { prov ->
                val children = prov.children.toMutableList()
                cityList.add(children)
            }
            val areaList = arrayListOf<MutableList<MutableList<DistrictChildren>>>()
            provinceList.forEach { prov ->
                val cityList = arrayListOf<MutableList<DistrictChildren>>()
                prov.children.forEach { city ->
                    cityList.add(city.children.toMutableList())
                }
                areaList.add(cityList)
            }

            val dialog = OptionsPickerBuilder(
                this,
                OnOptionsSelectListener { options1, options2, options3, v ->
                    selectedProvince = provinceList[options1]
                    selectedCity = cityList[options1][options2]
                    selectedArea = areaList[options1][options2][options3]
                    binding.addressArea.setText(String.format("%s/%s/%s", selectedProvince?.name, selectedCity?.name, selectedArea?.name))
                },
            )
                .setTitleText(getString(R.string.address_area)).setTitleSize(14).setTitleColor(getColorFromRes(R.color.commonTextColor))
                .setCancelText(getString(R.string.cancel)).setCancelColor(getColorFromRes(R.color.textColorGray))
                .setSubmitText(getString(R.string.confirm)).setSubmitColor(getColorFromRes(R.color.textColorGray))
                .setTitleBgColor(ContextCompat.getColor(this, R.color.white)).setSelectOptions(0, 0, 0).build<DistrictChildren>()
            // The three lists must keep the same nesting as the indexes used in the select
            // callback, or those lookups go out of range.
            dialog.setPicker(provinceList, cityList, areaList)
            dialog.show()
        }
    }

    /**
     * Resolves a color resource through ContextCompat for the picker's title, cancel and submit
     * colors.
     */
    private fun getColorFromRes(colorRes: Int): Int {
        return ContextCompat.getColor(this, colorRes)
    }

}
