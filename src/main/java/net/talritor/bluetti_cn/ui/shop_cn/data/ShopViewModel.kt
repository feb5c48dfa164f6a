/*
 * Exposes the shop and order requests as LiveData, one repository call per method. Each method
 * wraps its call in a cold flow and turns it into LiveData with asLiveData, so the request runs
 * only once the returned LiveData is observed. Some methods pass ids straight to the repository.
 * Others first build a JSON request body, either from a key map or from an InvoiceBean.
 */
package net.talritor.bluetti_cn.ui.shop_cn.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.google.gson.Gson
import kotlinx.coroutines.flow.flow
import net.talritor.bluetti_cn.data.model.BasePageInfo
import net.talritor.bluetti_cn.ui.shop_cn.bean.CNGoodsBean
import net.talritor.bluetti_cn.ui.shop_cn.bean.GoodsDetailsBean
import net.talritor.bluetti_cn.ui.shop_cn.bean.GoodsOrder
import net.talritor.bluetti_cn.ui.shop_cn.bean.InvoiceBean
import net.talritor.bluetti_cn.ui.shop_cn.bean.OrderCheckoutBean
import net.talritor.lib_base.utils.toJson
import net.talritor.lib_network.ApiResult
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 商城相关逻辑
 */
class ShopViewModel(private var repository: ShopRepository) : ViewModel() {

	/**
	 * 获取商城商品列表
	 */
	fun goodsList(): LiveData<ApiResult<List<CNGoodsBean>>> = flow {
		// Each call to this method builds a new LiveData, so observing a second returned instance
		// sends a second request.
		emit(repository.goodsList())
	}.asLiveData()

	/**
	 * 获取商品详情
	 */
	fun goodsDetails(id: String): LiveData<ApiResult<GoodsDetailsBean>> = flow {
		emit(repository.goodsDetails(id))
	}.asLiveData()

	/**
	 * 订单创建
	 * @param goodsId 商品ID
	 * @param skuId sku ID
	 * @param addressId 地址ID
	 * @param quantity 数量
	 *
	 */
	fun orderCreate(goodsId: String, skuId: String, addressId: String, quantity: Int): LiveData<ApiResult<OrderCheckoutBean>> {
		// The map keys become the JSON field names. The Any value type lets quantity sit next to
		// the String ids.
		val bodyMap = mutableMapOf<String, Any>(
			"goodsId" to goodsId,
			"quantity" to quantity,
			"addressId" to addressId,
			"skuId" to skuId
		)
		// The body is built as soon as the method is called. Only the repository call waits until
		// the LiveData is observed.
		val body = bodyMap.toJson().toRequestBody("application/json;charset=utf-8".toMediaType())
		return flow {
			emit(repository.orderCreate(body))
		}.asLiveData()
	}

	/**
	 * 订单取消
	 * @param orderNo 订单号
	 */
	fun orderCancel(orderNo: String, reason: String = ""): LiveData<ApiResult<String>> {
		// Reason defaults to an empty string, so the key is still sent when the caller leaves it
		// out.
		val bodyMap = mutableMapOf<String, Any>(
			"orderNo" to orderNo,
			"reason" to reason
		)
		val body = bodyMap.toJson().toRequestBody("application/json;charset=utf-8".toMediaType())
		return flow {
			emit(repository.orderCancel(body))
		}.asLiveData()
	}

	/**
	 * 获取订单列表
	 * @param status 订单状态
	 */
	fun orderList(status: String): LiveData<ApiResult<BasePageInfo<GoodsOrder, Any>>> {
		// Only page 1 with a page size of 200 is requested. If a status has 250 orders, this
		// result holds at most 200 of them.
		val params = mutableMapOf<String, Any>(
			"status" to status,
			"pageNo" to 1,
			"pageSize" to 200,
		).toJson()
		val body = params.toRequestBody("application/json;charset=utf-8".toMediaType())
		return flow {
			emit(repository.orderList(body))
		}.asLiveData()
	}

	/**
	 * 获取订单详情
	 * @param orderNo 订单号
	 */
	fun orderDetails(orderNo: String): LiveData<ApiResult<GoodsOrder>> = flow {
		emit(repository.orderDetails(orderNo))
	}.asLiveData()

	/**
	 * 发起支付
	 * @param orderNo 订单号
	 */
	fun orderPay(orderNo: String): LiveData<ApiResult<String>> = flow {
		// The order number goes straight to the repository, with no JSON body.
		emit(repository.orderPay(orderNo))
	}.asLiveData()

	/**
	 * 申请退款
	 * @param orderNo 订单号
	 */
	fun orderRefund(orderNo: String, reason: String): LiveData<ApiResult<String>> {
		val params = mutableMapOf<String, Any>(
			"orderNo" to orderNo,
			"reason" to reason
		).toJson()
		val body = params.toRequestBody("application/json;charset=utf-8".toMediaType())
		return flow {
			emit(repository.orderRefund(body))
		}.asLiveData()
	}

	/**
	 * 订单状态检查
	 */
	fun orderCheck(orderNo: String): LiveData<ApiResult<String>> = flow {
		emit(repository.orderCheck(orderNo))
	}.asLiveData()

	/**
	 * 开票申请（公司）
	 */
	fun companyInvoiceApply(reqParams: InvoiceBean): LiveData<ApiResult<String>> {
		// The whole InvoiceBean is serialized with a new Gson instance, so the bean's fields set
		// the JSON keys.
		val jsonBody =
			Gson().toJson(reqParams).toRequestBody("application/json;charset=utf-8".toMediaType())
		return flow {
			emit(repository.companyInvoiceApply(jsonBody))
		}.asLiveData()
	}

	/**
	 * 开票申请（个人）
	 */
	fun personInvoiceApply(reqParams: InvoiceBean): LiveData<ApiResult<String>> {
		// This is built the same way as the company request. Only the repository method that
		// receives it is different.
		val jsonBody =
			Gson().toJson(reqParams).toRequestBody("application/json;charset=utf-8".toMediaType())
		return flow {
			emit(repository.personInvoiceApply(jsonBody))
		}.asLiveData()
	}

}
