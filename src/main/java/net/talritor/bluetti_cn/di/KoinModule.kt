package net.talritor.bluetti_cn.di

import org.koin.dsl.module

/**
 * @description: koin 依赖
 **/

/**
 * Each repository is a singleton created lazily on first request and kept for the life of the
 * Koin container, built with its API services by RepositoryModule. The names this list once had
 * stand in the tree as: UserSessionRepository = LoginRepository, ProductRepository =
 * DeviceBaseRepository, IotDataRepository = IotRealDataRepository, ShopCNRepository =
 * ShopRepository, MessageRepository = UserAccountRepository (the one using
 * MessageNotifyService), CommunityRepository = RepositoryCommunity.
 */
val repositoryModule = module(moduleDeclaration = RepositoryModule)

// The view models are registered by viewModelModule in ViewModelModule.kt, one per screen's
// request, with their repositories.

/**
 * Each service proxy is built once, on first injection, and then shared, so every caller uses the
 * same client setup from BluettiCNRetrofitClient.
 */
val apiServiceModule = module(moduleDeclaration = ApiServiceModuleLambda)

/**
 * App-wide helpers other than repositories and services, from OtherModuleLambda.
 */
val otherModule = module(moduleDeclaration = OtherModuleLambda)

/**
 * Definitions resolve each other through get() only when first requested, so the order of this
 * list does not set creation order.
 */
val appModule = listOf(
    viewModelModule,
    repositoryModule,
    apiServiceModule,
    otherModule,
)
