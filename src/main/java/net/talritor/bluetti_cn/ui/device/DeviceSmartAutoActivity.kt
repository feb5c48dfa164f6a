/*
 * Shows a smart automation screen whose top and bottom images act as separate toggles, each
 * flipping its own selected state on every tap; it loads no data.
 */
package net.talritor.bluetti_cn.ui.device

import net.talritor.bluetti_cn.databinding.DeviceSmartAutoBinding
import net.talritor.lib_base.base.BaseFullActivity

class DeviceSmartAutoActivity : BaseFullActivity() {
    lateinit var binding: DeviceSmartAutoBinding
    override fun initView() {
        binding = DeviceSmartAutoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.imgTop.setOnClickListener {
                it.isSelected = !it.isSelected
        }
        binding.imgBottom.setOnClickListener {
            it.isSelected = !it.isSelected
        }
    }

    override fun initData() {
    }
}
