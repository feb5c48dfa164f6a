/*
 * Collects a review for an after-sale order, made of the typed text and the star rating, tied to
 * the "order_id" extra. Submit sends them through the view model. Only when the request succeeds
 * does it hand the same request back to the caller under CODE_REVIEW_SUCCESS and close. start()
 * opens the screen without expecting a result, while startIntent() returns the intent so a caller
 * can launch it for a result and read EXTRA_REVIEW_BEAN.
 */
package net.talritor.bluetti_cn.ui.service.activity

import android.content.Context
import android.content.Intent
import net.talritor.bluetti_cn.databinding.AfterSaleReviewActivityBinding
import net.talritor.bluetti_cn.ui.service.data.bean.ServiceReviewReq
import net.talritor.bluetti_cn.ui.service.data.viewmodel.AfterSaleViewModel
import net.talritor.lib_base.base.BaseFullActivity
import net.talritor.lib_network.ApiResult
import org.koin.androidx.viewmodel.ext.android.viewModel

class AfterSaleOrderReviewActivity : BaseFullActivity() {
    /**
     *Activity中特有的属性
     */
    private val afterSaleViewModel: AfterSaleViewModel by viewModel()

    private lateinit var binding: AfterSaleReviewActivityBinding

    /**
     *系列生命周期方法
     */
    override fun initView() {
        super.initView()
        binding = AfterSaleReviewActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.submit.setOnClickListener {
            //创建网络请求Request
            intent.getStringExtra("order_id")?.let {
                    it1 ->
                val reviewReq = ServiceReviewReq(it1,
                    binding.edtReviewContent.text.toString(),
                    binding.ratingBar.rating
                )
                afterSaleViewModel.serviceReview(reviewReq).observe(this@AfterSaleOrderReviewActivity) {
                     result ->
                     if (result is ApiResult.Success<*>) {
                         // The request object must be Serializable or Parcelable to go into the
                         // intent.
                         setResult(CODE_REVIEW_SUCCESS,
                             Intent().putExtra(EXTRA_REVIEW_BEAN, reviewReq))
                         finish()
                     }
                }
            }
        }


    }

    /**
     *静态内部属性/方法
     */
    companion object {
        /**
         * The caller must check this code, not RESULT_OK.
         */
        const val CODE_REVIEW_SUCCESS = 256
        const val EXTRA_REVIEW_BEAN = "ReviewBean"
        fun start(context: Context, orderId:String){
            context.startActivity(
                Intent(context, AfterSaleOrderReviewActivity::class.java)
                    .putExtra("order_id", orderId))
        }
        fun startIntent(context: Context, orderId:String):Intent{
            return Intent(context, AfterSaleOrderReviewActivity::class.java)
                .putExtra("order_id", orderId)
        }


    }
}
