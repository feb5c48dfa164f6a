/*
 * Lists device groups for selection, one device_group_item row per ContentData. Each bind fills in
 * the name, a device and user count line and a default tag, then derives the row's selected state
 * from the shared DeviceControlValue.groupId. Tapping the row goes to clickback, while tapping the
 * choose icon writes that group's id into DeviceControlValue.groupId and reports the id and row
 * position through selected. The selection therefore lives in that shared value rather than in the
 * adapter.
 */
package net.talritor.bluetti_cn.ui.device.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.ui.device.data.bean.ContentData
import net.talritor.bluetti_cn.ui.device.itf.ClickBack
import net.talritor.bluetti_cn.ui.device.tools.DeviceControlValue
import net.talritor.lib_base.utils.getLayoutInflater

class AdpManagerGroup(
    var context: Context,
    private var data: ArrayList<ContentData>,
    var clickback: ClickBack<ContentData>,
    var selected: (id: String?,postion: Int) -> Unit
) :
    RecyclerView.Adapter<AdpManagerGroup.HolderManagerGroup>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HolderManagerGroup {
        return HolderManagerGroup(
            parent.context?.getLayoutInflater()
                ?.inflate(R.layout.device_group_item, parent, false)!!
        )
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: HolderManagerGroup, position: Int) {
        holder.loadData(data.get(position), clickback, selected)
    }

    class HolderManagerGroup(var view: View) : RecyclerView.ViewHolder(view) {
        fun loadData(
            data: ContentData,
            clickBack: ClickBack<ContentData>,
            call: (String?,Int) -> Unit
        ) {
            view.findViewById<TextView>(R.id.tvName).apply {
                text = data.groupName
            }

            view.findViewById<TextView>(R.id.tvTag).apply {
                var string =
                    view.context.resources.getString(R.string.devicemsgcount)
                // deviceNum fills the first placeholder of devicemsgcount and userNum the second;
                // the result is parsed as HTML, so markup in that resource is rendered rather than
                // shown literally.
                var message = String.format(string, data.deviceNum, data.userNum)
                text = HtmlCompat.fromHtml(message, HtmlCompat.FROM_HTML_MODE_LEGACY)

            }

            view.setOnClickListener {
                clickBack.callback(data)
            }
            view.findViewById<TextView>(R.id.tvDefault).apply {
                // Only isDefault equal to 1 shows the tag; for any other value GONE removes it
                // from the layout.
                visibility=  if (data.isDefault == 1){
                     View.VISIBLE
                }else{
                    View.GONE
                }

            }

            // the group matching the current group id is marked as selected
            data.isSelected = DeviceControlValue.groupId == data.id

            view.findViewById<ImageView>(R.id.imgChoose).apply {
                isSelected = data.isSelected
            }
            // Only this row's icon is flipped here; other rows keep their old look until they are
            // bound again, when isSelected is recomputed from the new groupId. layoutPosition is
            // read at click time, so it reflects the row's current place.
            view.findViewById<ImageView>(R.id.imgChoose).setOnClickListener {
                DeviceControlValue.groupId = data.id
                data.isSelected = true
                it.isSelected = true
                call.invoke(data.id,layoutPosition)
            }


        }

    }


}
