/*
 * Lists the user's saved addresses from AddressViewModel and switches between the list and an
 * empty placeholder. The add button and each row's edit button open AddressAddActivity, with the
 * row's address passed as an extra. When launched with select_item true, tapping a row hands the
 * address back to the caller and closes this screen. Data loads from initData and again on later
 * resumes, so edits made elsewhere show when the user returns.
 */
package net.talritor.bluetti_cn.ui.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.BaseBinderAdapter
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.databinding.AddressManagerActivityBinding
import net.talritor.bluetti_cn.ui.settings.bean.UserAddressBean
import net.talritor.bluetti_cn.ui.settings.viewmodel.AddressViewModel
import net.talritor.lib_base.base.BaseFullActivity
import net.talritor.lib_network.ApiResult
import org.koin.androidx.viewmodel.ext.android.viewModel

class AddressManagerActivity : BaseFullActivity(), View.OnClickListener {

    private lateinit var binding: AddressManagerActivityBinding

    private lateinit var mAdapter: BaseBinderAdapter

    private val addressViewModel: AddressViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AddressManagerActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.addAddress.setOnClickListener(this)
        // The placeholder stays visible until a successful load with a non-empty list replaces it.
        binding.layoutDataEmpty.layout.visibility = View.VISIBLE
        binding.content.visibility = View.GONE

        mAdapter = BaseBinderAdapter()
        // Items are matched to binders by class, so only UserAddressBean items have a binder here.
        mAdapter.addItemBinder(UserAddressBean::class.java, AddressBinder())
        binding.content.adapter = mAdapter
        // Registering this id sends edit-button taps to the child-click listener below rather than
        // to the row-click listener.
        mAdapter.addChildClickViewIds(R.id.btn_address_edit)
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val address = adapter.getItem(position) as UserAddressBean
            startActivity(
                Intent(this, AddressAddActivity::class.java).also {
                    it.putExtra(
                        "add_address_entity",
                        address
                    )
                })
        }
        mAdapter.setOnItemClickListener { adapter, view, position ->
            if (intent.getBooleanExtra("select_item", false)) {
                val address = adapter.getItem(position) as UserAddressBean
                // The caller receives result code CODE_SELECT (200) with the address under
                // EXTRA_ADDRESS_BEAN.
                setResult(CODE_SELECT, Intent().also {
                    it.putExtra(EXTRA_ADDRESS_BEAN, address)
                })
                finish()
            }
        }
    }

    override fun initData() {
        super.initData()
        getData()
    }

    /**
     * Stays true until the first result of any kind arrives, so onResume returns early and leaves
     * loading to the request started in initData.
     */
    private var isFirst = true
    override fun onResume() {
        super.onResume()
        if (isFirst) return
        getData()
    }

    private fun getData() {
        // Each call adds another observer to the LiveData returned by getUserAddress. Results
        // other than Success are ignored.
        addressViewModel.getUserAddress().observe(this, {
            isFirst = false
            when (it) {
                is ApiResult.Success -> {
                    // A Success with null data leaves the current list and both visibilities
                    // unchanged.
                    val addressList = it.data ?: return@observe
                    mAdapter.setList(addressList)
                    // The placeholder and the list always get opposite visibility, so an empty
                    // list shows only the placeholder.
                    binding.layoutDataEmpty.layout.visibility =
                        if (addressList.isNotEmpty()) View.GONE else View.VISIBLE
                    binding.content.visibility =
                        if (addressList.isEmpty()) View.GONE else View.VISIBLE
                }
                else -> {}
            }
        })
    }

    override fun onClick(v: View) {
        when (v.id) {
            binding.addAddress.id -> {
                AddressAddActivity.start(this)
            }
        }
    }

    companion object {
        const val CODE_SELECT = 200
        const val EXTRA_ADDRESS_BEAN = "address_bean"
        fun start(context: Context) {
            context.startActivity(Intent(context, AddressManagerActivity::class.java))
        }

        const val MANAGE_AND_ADD = "manage_and_add"
    }
}
