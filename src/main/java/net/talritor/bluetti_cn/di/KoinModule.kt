package net.talritor.bluetti_cn.di

import net.talritor.bluetti_cn.data.api.AfterSaleApiService
import net.talritor.bluetti_cn.data.api.CommonApiService
import net.talritor.bluetti_cn.data.api.CommunityService
import net.talritor.bluetti_cn.data.api.FileApiService
import net.talritor.bluetti_cn.data.api.FootprintShareService
import net.talritor.bluetti_cn.data.api.IotRealDataService
import net.talritor.bluetti_cn.data.api.MessageNotifyService
import net.talritor.bluetti_cn.data.api.PartnerApiService
import net.talritor.bluetti_cn.data.api.ShopCNApiService
import net.talritor.bluetti_cn.data.api.SmartProductService
import net.talritor.bluetti_cn.data.api.UserAccountService
import net.talritor.bluetti_cn.data.api.UserCenterService
import net.talritor.bluetti_cn.http.BluettiCNRetrofitClient
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * @description: koin 依赖
 **/

val repositoryModule = module {
    // Each single is created lazily on first request and kept for the life of the Koin container.
    // None of these constructors takes an argument from the graph.
    single { UserSessionRepository() }
    single { UserRepository() }
    single { ProductRepository() }
    single { IotDataRepository() }
    single { ShopCNRepository() }
    single { MessageRepository() }
    single { PartnerRepository() }
    single { CommunityRepository() }
    single { AfterSaleRepository() }
    single { FootprintShareRepository() }
    single { CommonRepository() }
    single { FileRepository() }
}

/**
 * Koin scopes each viewModel to the requesting Activity or Fragment, so it survives configuration
 * changes but is not shared across screens.
 */
val viewModelModule = module {
    viewModel { LoginViewModel() }
    viewModel { MainViewModel() }
    viewModel { MessageDetailViewModel() }
    viewModel { PlaintextLoginViewModel() }
    viewModel { ProductBindViewModel() }
    viewModel { ProductDetailViewModel() }
    viewModel { ProductsViewModel() }
    viewModel { UserViewModel() }
    viewModel { PartnerCodeVerifyViewModel() }
    viewModel { PartnerCodeViewModel() }
    viewModel { PartnerCashOutViewModel() }
    viewModel { PartnerViewModel() }
    viewModel { CommonWebViewViewModel() }
    viewModel { SettingsViewModel() }
    viewModel { BLEDebugViewModel() }
    viewModel { ServiceWorkOrderViewModel() }
    viewModel { CommunityNoticeListViewModel() }
    viewModel { CommunityNoticeDetailViewModel() }
    viewModel { CommunityTopicListViewModel() }
    viewModel { CommunityTopicDetailViewModel() }
    viewModel { CommunityTopicCommentListViewModel() }
    viewModel { PermissionViewModel() }
    viewModel { ScheduledGuideViewModel() }
    viewModel { SystemMonitorViewModel() }
    viewModel { ServiceWorkOrderDetailViewModel() }
    viewModel { ForeignProductSearchViewModel() }
}

/**
 * Each service proxy is built once, on first injection, and then shared, so every caller uses the
 * same client setup from BluettiCNRetrofitClient.
 */
val apiServiceModule = module {
    single { BluettiCNRetrofitClient.createService(UserAccountService::class.java) }
    single { BluettiCNRetrofitClient.createService(UserCenterService::class.java) }
    single { BluettiCNRetrofitClient.createService(SmartProductService::class.java) }
    single { BluettiCNRetrofitClient.createService(AfterSaleApiService::class.java) }
    single { BluettiCNRetrofitClient.createService(PartnerApiService::class.java) }
    single { BluettiCNRetrofitClient.createService(MessageNotifyService::class.java) }
    single { BluettiCNRetrofitClient.createService(IotRealDataService::class.java) }
    single { BluettiCNRetrofitClient.createService(CommonApiService::class.java) }
    single { BluettiCNRetrofitClient.createService(ShopCNApiService::class.java) }
    single { BluettiCNRetrofitClient.createService(FileApiService::class.java) }
    single { BluettiCNRetrofitClient.createService(CommunityService::class.java) }
    single { BluettiCNRetrofitClient.createService(FootprintShareService::class.java) }
}

/**
 * These are app-wide singletons like the repositories, kept in their own module.
 */
val otherModule = module {
    single { PermissionUseCase() }
    single { RouterBoot() }
}

/**
 * No definition here resolves another through get(), so the order of this list does not set
 * creation order.
 */
val appModule = listOf(
    viewModelModule,
    repositoryModule,
    apiServiceModule,
    otherModule,
)
