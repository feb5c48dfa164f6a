/*
 * Shows paged partner after-sale orders in a RecyclerView list, diffing rows by order id so paging
 * updates move or rebind only the rows that changed. The tabFlag given at construction is read
 * once by each ViewHolder to reveal a single optional section: the confirm button, the contact
 * block or the completed label. Binding copies a PartnerOrderBean into the row and sets the row
 * and confirm-button click listeners, which report the position the holder has when the click
 * happens.
 */
package net.talritor.bluetti_cn.ui.partner.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.common.BluettiUtils
import net.talritor.bluetti_cn.common.bluettiLoadUrl
import net.talritor.bluetti_cn.databinding.PartnerOrderItemBinding
import net.talritor.bluetti_cn.ui.partner.data.PartnerOrderGroup
import net.talritor.bluetti_cn.ui.partner.data.bean.PartnerOrderBean
import net.talritor.lib_base.utils.setCompoundDrawablesRight

/**
 * onItemClick receives the clicked row view and position; onItemChildClick receives the holder,
 * the confirm button and the position.
 */
class PartnerOrdersAdapter(
    val tabFlag: PartnerOrderGroup,
    val onItemClick: (View, Int) -> Unit,
    val onItemChildClick: (RecyclerView.ViewHolder, View, Int) -> Unit
) :
    PagedListAdapter<PartnerOrderBean, PartnerOrdersAdapter.ViewHolder>(DIFF_CALLBACK) {

    /**
     * Passing parent with attachToRoot false gives the row the parent's layout params, while
     * RecyclerView attaches it itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.partner_order_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The position is the one passed to this bind. A null item, such as a paging placeholder,
        // gets no data and no click listeners.
        getItem(position)?.let { data ->
            holder.updateView(data)
            holder.itemView.setOnClickListener {
                // adapterPosition is read when the click happens, not taken from the bind, because
                // paging can shift items afterwards; NO_POSITION during removal or a pending
                // layout drops the click.
                val pos = holder.adapterPosition
                if (pos != RecyclerView.NO_POSITION) onItemClick.invoke(it, pos)
            }
            // Only the confirm button goes to onItemChildClick, and init makes it visible only on
            // the TO_TAKE tab.
            holder.binding.btnConfirm.setOnClickListener {
                val pos = holder.adapterPosition
                if (pos != RecyclerView.NO_POSITION) onItemChildClick.invoke(holder, it, pos)
            }
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val binding = PartnerOrderItemBinding.bind(itemView)

        /**
         * Visibility is set once per holder, which works because tabFlag is fixed for the adapter
         * and its holders; any other group leaves all three views as the layout declares them.
         */
        init {
            when (tabFlag) {
                PartnerOrderGroup.TO_TAKE -> {
                    binding.btnConfirm.visibility = View.VISIBLE
                }

                PartnerOrderGroup.SERVING -> {
                    binding.lyContactInfo.visibility = View.VISIBLE
                }

                PartnerOrderGroup.COMPLETED -> {
                    binding.tvAccomplished.visibility = View.VISIBLE
                }

                else -> {}
            }
        }

        fun updateView(item: PartnerOrderBean) {
            binding.ivDeviceCover.bluettiLoadUrl(item.devicePic, R.mipmap.device_cover_default)
            binding.tvOrderNo.text = item.afterSaleOrderId
            binding.tvDeviceModel.text = item.deviceModel
            binding.kvServiceType.setRightText(item.afterSaleTypeName)
            binding.tvTime.text = item.operateTime
            binding.contactEmail.setRightText(item.addressDetail.email)
            binding.contactPhone.setRightText(item.addressDetail.phone)
            binding.contactAddress.setRightText(BluettiUtils.formatRegion(item.addressDetail))

            // 隐藏
            if (item.addressDetail.phone.isNullOrEmpty()) {
                binding.contactPhone.visibility = View.GONE
            } else {
                binding.contactPhone.visibility = View.VISIBLE
            }

            // timeOutFlag drives both the icon and the text colour, and each branch sets them so a
            // recycled row never keeps an earlier row's timeout look.
            binding.tvTime.setCompoundDrawablesRight(
                if (item.timeOutFlag)
                    R.mipmap.partner_ic_timeout
                else
                    0
            )
            binding.tvTime.setTextColor(
                binding.root.context.getColor(
                    if (item.timeOutFlag)
                        R.color.partner_tvColor_timeout
                    else
                        R.color.textColorGray
                )
            )
        }
    }

    companion object {
        /**
         * Rows share identity when afterSaleOrderId matches; a row with the same id but a changed
         * bean is rebound in place instead of being moved.
         */
        private val DIFF_CALLBACK = object :
            DiffUtil.ItemCallback<PartnerOrderBean>() {
            override fun areItemsTheSame(
                oldItem: PartnerOrderBean,
                newItem: PartnerOrderBean
            ): Boolean {
                // The ID property identifies when items are the same.
                return oldItem.afterSaleOrderId == newItem.afterSaleOrderId
            }

            override fun areContentsTheSame(
                oldItem: PartnerOrderBean,
                newItem: PartnerOrderBean
            ): Boolean {
                // Uses the bean's equals, so any field difference triggers a rebind.
                return oldItem == newItem
            }
        }
    }
}
