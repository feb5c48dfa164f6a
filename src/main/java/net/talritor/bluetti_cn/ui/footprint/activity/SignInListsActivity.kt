/*
 * Shows the user's sign-in locations for one province, with the location count, the points total
 * and a drop-down grid of provinces that changes the filter. initView inflates the layout, routes
 * clicks on the arrow and the province label to onClick, and builds the popup. initData then loads
 * places for the province passed in the intent and fetches the province list. Picking a province
 * relabels the header, reloads the places and closes the popup. The isSpread flag is shared by
 * onClick and the popup's dismiss listener, so the popup is never shown twice at once.
 */
package net.talritor.bluetti_cn.ui.footprint.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.youth.banner.util.BannerUtils

import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.common.bluettiLoadUrl
import net.talritor.bluetti_cn.databinding.SigninListsActivityBinding
import net.talritor.bluetti_cn.ui.footprint.adapter.ProvinceAdapter
import net.talritor.bluetti_cn.ui.footprint.bean.Location
import net.talritor.bluetti_cn.ui.footprint.data.viewmodel.FootprintShareModel
import net.talritor.lib_base.base.BaseFullActivity
import net.talritor.lib_network.ApiResult

import org.koin.androidx.viewmodel.ext.android.viewModel

class SignInListsActivity : BaseFullActivity(), View.OnClickListener {

    private lateinit var binding: SigninListsActivityBinding

    /**
     * True while the province popup is showing. onClick and the dismiss listener each flip it
     * rather than set it, so every show must be paired with exactly one dismiss.
     */
    private var isSpread = false

    private val viewModel: FootprintShareModel by viewModel()

    private lateinit var provinceDialog: PopupWindow

    /**
     * Starts with an empty list, so itemCount is 0 and onClick won't open the popup until
     * provinceList replaces this adapter with loaded data.
     */
    private var provinceAdapter = ProvinceAdapter(this,emptyList()) { _, _ ->  }

    /**
     * Placeholder adapter with layout 0 and no rows, so notData can clear it even before any place
     * list has loaded.
     */
    private var placeAdapter = PlaceAdapter(
        0,
        ArrayList()
    )

    private lateinit var rvProvince: RecyclerView

    override fun initView() {
        binding = SigninListsActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.ivSpread.setOnClickListener(this)
        binding.tvProvince.setOnClickListener(this)
        // Sets up the lateinit rvProvince and provinceDialog, which provinceList and onClick use
        // later.
        initDialog()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            binding.ivSpread.id,binding.tvProvince.id -> {
                // Opens only once provinces have loaded and the popup is not already showing. A
                // second tap while it is open does nothing.
                if (provinceAdapter.itemCount > 0 && !isSpread) {
                    binding.ivSpread.isSelected = true
                    provinceDialog.showAsDropDown(binding.ivSpread)
                    isSpread = !isSpread
                }
            }
        }
    }

    override fun initData() {
        // A missing extra or the literal text "null" shows the beijing label and loads places with
        // an empty province string.
        if (intent.getStringExtra(PROVINCE) != null && intent.getStringExtra(PROVINCE) != "null"){
            binding.tvProvince.text = "【" + intent.getStringExtra(PROVINCE) + "】"
            placeList(intent.getStringExtra(PROVINCE)!!)
        } else  {
            binding.tvProvince.text = "【" + resources.getString(R.string.beijing) + "】"
            placeList("")
        }
        provinceList()
    }

    private fun provinceList() {
        viewModel.provinceList().observe(this) {
            if (it is ApiResult.Success) {
                it.data?.let { data ->
                    provinceAdapter = ProvinceAdapter(this, data) { provName, _ ->
                        if (provName != "null"){
                            binding.tvProvince.text = "【$provName】"
                        } else {
                            binding.tvProvince.text = "【" + resources.getString(R.string.beijing) + "】"
                        }
                        placeList(provName)
                        // Dismissing runs the listener from initDialog, which clears the arrow's
                        // selected state and flips isSpread back to false.
                        provinceDialog.dismiss()
                    }
                    rvProvince.adapter = provinceAdapter
                }
            }
        }
    }


    /**
     * 用户足迹位置列表
     */
    fun placeList(province: String) {
        viewModel.placeList(province).observe(this) {
            // Only Success and Error change the screen. Any other ApiResult leaves the current
            // list as it is.
            if (it is ApiResult.Success) {
                it.data?.let { data ->
                    binding.tvSigninNum.text = data.locationCount.toString() + "个"
                    binding.tvSigninScore.text = data.integralCount.toString() + "分"
                    // If locations is null, neither branch runs, so the previous rows or empty
                    // view stay on screen.
                    data.locations?.let {locations ->
                        if (locations.isNotEmpty()) {
                            binding.rvList.visibility = View.VISIBLE
                            binding.layoutEmpty.layout.visibility = View.GONE
                            // Each load builds a new adapter. The click listener indexes the same
                            // locations list, so position i maps straight to its locationId.
                            placeAdapter = PlaceAdapter(R.layout.rv_item_signin_list, locations as MutableList<Location>)
                            placeAdapter.setOnItemClickListener { _, _, i ->
                                SignInDetailActivity.start(this, locations[i].locationId)
                            }
                            binding.rvList.adapter = placeAdapter
                        } else {
                            notData()
                        }
                    }
                }
            } else if (it is ApiResult.Error) {
                notData()
            }
        }
    }

    /**
     * Hides the list, shows the empty layout and empties the adapter, so stale rows don't reappear
     * if the list becomes visible again.
     */
    fun notData() {
        binding.rvList.visibility = View.GONE
        binding.layoutEmpty.layout.visibility = View.VISIBLE
        placeAdapter.setNewInstance(ArrayList())
        placeAdapter.notifyDataSetChanged()
    }

    private fun initDialog() {
        val view = layoutInflater.inflate(R.layout.dialog_province, null)
        rvProvince = view.findViewById(R.id.rv_province)

        //网格展示
        rvProvince.layoutManager = GridLayoutManager(this, 3)
        // Three columns with 8dp gaps. The true flag also applies the spacing at the grid's outer
        // edges.
        rvProvince.addItemDecoration(
            GridSpacingItemDecoration(
                3,
                BannerUtils.dp2px(8f),
                true
            )
        )

        // Full width, with its height taken from the dp90 dimension. The last argument makes the
        // popup focusable.
        provinceDialog = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
            resources.getDimension(R.dimen.dp90).toInt(), true)
        provinceDialog.setOnDismissListener(object :PopupWindow.OnDismissListener{
            override fun onDismiss() {
                binding.ivSpread.isSelected = false
                isSpread = !isSpread
            }

        })
    }

    class PlaceAdapter(layoutResId: Int, data: MutableList<Location>) :
        BaseQuickAdapter<Location, BaseViewHolder>(layoutResId, data) {
        override fun convert(holder: BaseViewHolder, item: Location) {
            // The dashed connector is hidden for the first row, so it is drawn only between
            // consecutive locations.
            if (getItemPosition(item) == 0){
                holder.getView<View>(R.id.dashed_line).visibility = View.GONE
            } else {
                holder.getView<View>(R.id.dashed_line).visibility = View.VISIBLE
            }
            holder.getView<TextView>(R.id.tv_more).text = context.resources.getString(R.string.about_more)
            // A null address clears the name, so a recycled row doesn't keep the previous
            // location's text.
            if (item.address != null)  holder.getView<TextView>(R.id.tv_name).text = item.address else holder.getView<TextView>(R.id.tv_name).text = ""
            holder.getView<TextView>(R.id.tv_score).text =  context.resources.getString(R.string.sign_score) + "："+item.integral + context.resources.getString(R.string.score)
            holder.getView<ImageView>(R.id.iv_place).bluettiLoadUrl(
                item.picture,R.mipmap.bluetti_cm_default)
            // Status 0 hides the badge. Statuses 1, 2 and 3 show the waiting, success and failed
            // icons.
            when (item.status) {
                0 -> {
                    holder.getView<ImageView>(R.id.iv_sign).visibility = View.GONE
                }
                2 -> {
                        holder.getView<ImageView>(R.id.iv_sign).setImageResource(R.mipmap.sign_success)
                        holder.getView<ImageView>(R.id.iv_sign).visibility = View.VISIBLE
                }
                3 -> {
                    holder.getView<ImageView>(R.id.iv_sign).setImageResource(R.mipmap.sign_failed)
                    holder.getView<ImageView>(R.id.iv_sign).visibility = View.VISIBLE
                }
                1 -> {
                    holder.getView<ImageView>(R.id.iv_sign).setImageResource(R.mipmap.sign_waiting)
                    holder.getView<ImageView>(R.id.iv_sign).visibility = View.VISIBLE
                }

            }
        }

    }

    companion object {
        private const val PROVINCE: String = "province"
        fun start(context: Context, province: String) {
            var intent = Intent(context, SignInListsActivity::class.java)
            intent.putExtra(PROVINCE, province)
            // NEW_TASK lets callers start this screen from a non-Activity context, such as an
            // application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

    }
}
