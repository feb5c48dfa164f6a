/*
 * Lets the user cancel an after-sale order, using the "order_id" extra from the launching intent
 * and the typed reason. Submit shows a loading dialog, asks the view model to cancel, and observes
 * the result with this activity as lifecycle owner. On success it closes itself and the order
 * detail screen and broadcasts an update event; on error it shows the exception text.
 */
package net.talritor.bluetti_cn.ui.service.activity

import android.os.Bundle
import com.jeremyliao.liveeventbus.LiveEventBus
import com.xiasuhuei321.loadingdialog.view.LoadingDialog
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.databinding.AfterSaleOrderCancelActivityBinding
import net.talritor.bluetti_cn.ui.service.data.viewmodel.AfterSaleViewModel
import net.talritor.lib_base.base.BaseFullActivity
import net.talritor.lib_base.utils.AppManager
import net.talritor.lib_base.utils.toast
import net.talritor.lib_network.ApiResult
import org.koin.androidx.viewmodel.ext.android.viewModel

class AfterSaleOrderCancelActivity : BaseFullActivity() {
    /**
     *Activity中特有的属性
     */
    private val afterSaleViewModel: AfterSaleViewModel by viewModel()

    private lateinit var binding: AfterSaleOrderCancelActivityBinding

    /**
     *系列生命周期方法
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AfterSaleOrderCancelActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Every tap starts a fresh request and adds another observer.
        binding.submit.setOnClickListener {
            // A new dialog is made on each tap. It is closed when the request delivers a result,
            // or at once when there is no order to cancel.
            val loadingDialog = LoadingDialog(this@AfterSaleOrderCancelActivity)
                .setLoadingText(getString(R.string.prompt_loading))
            loadingDialog.show()
            //创建网络请求Request
            intent.getStringExtra("order_id")?.let {
                    it1 ->
                afterSaleViewModel.serviceOrderCancel(
                it1, binding.edtCancelReason.text.toString()
                ).observe(this@AfterSaleOrderCancelActivity) {
                     result ->
                     loadingDialog.close()
                     if (result is ApiResult.Success<*>) {
                         toast(R.string.cancel_success)
                         // finish() only schedules closing, so the lines below still run.
                         finish()
                         //关闭详情页
                         AppManager.getInstance().finishActivity(AfterSaleOrderDetailActivity::class.java)
                         // Screens observing the "bluetti.update" key are notified; the payload is
                         // that same string.
                         LiveEventBus.get<Any>("bluetti.update").post("bluetti.update")
                     } else if (result is ApiResult.Error) {
                         toast(result.exception.toString())
                     }
                }
            } ?: loadingDialog.close()
        }


    }


}
