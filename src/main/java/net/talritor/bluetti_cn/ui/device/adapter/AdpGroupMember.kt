/*
 * Lists group members in a RecyclerView, one device_item_member row per BeanMember in the supplied
 * list. Each row shows the member's remark name and a role label, and tapping the row hands that
 * member back through the ClickBack callback.
 */
package net.talritor.bluetti_cn.ui.device.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.ui.device.data.bean.BeanMember
import net.talritor.bluetti_cn.ui.device.itf.ClickBack
import net.talritor.bluetti_cn.widget.SettingItemView
import net.talritor.lib_base.utils.getLayoutInflater

class AdpGroupMember(
    private var data: ArrayList<BeanMember>, var clickback:ClickBack<BeanMember>
) :
    RecyclerView.Adapter<AdpGroupMember.HolderManagerGroup>() {
    /**
     * The row is inflated with attachToRoot false so RecyclerView can attach it itself, and the !!
     * throws if the context yields no inflater.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HolderManagerGroup {
        return HolderManagerGroup(
            parent.context?.getLayoutInflater()
                ?.inflate(R.layout.device_item_member, parent, false)!!
        )
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: HolderManagerGroup, position: Int) {
        holder.loadData(data.get(position), clickback, position != data.size - 1)
    }

    class HolderManagerGroup(var view: View) : RecyclerView.ViewHolder(view) {
        fun loadData(
            data: BeanMember,
            clickback:ClickBack<BeanMember>,
            boolean: Boolean
        ) {
            view.findViewById<SettingItemView>(R.id.tvName1).apply {
                setStartText(data.remarkName)
                // Only an isAdmin value of exactly 1 gets the admin label; any other value,
                // including 0, is shown as a common member.
                if(data.isAdmin==1){
                    setEndText(view.context.resources.getString(R.string.admin))
                }else{
                    setEndText(view.context.resources.getString(R.string.common_member))
                }
            }
            // The listener is replaced on every bind, so a recycled row always reports the member
            // it currently shows.
            view.setOnClickListener {
                clickback.callback( data)
            }

        }

    }


}
