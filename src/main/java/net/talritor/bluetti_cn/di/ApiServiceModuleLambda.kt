/*
 * Registers twelve API service interfaces on a Koin module as singletons, each built by its own
 * numbered ApiServiceModuleLambda definition object. Invoking this object on a Module adds the
 * bindings. The repository definitions later resolve them through scope.get with a null qualifier,
 * so every repository that asks for the same service type shares one instance.
 */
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

import org.koin.core.module.Module
import org.koin.core.qualifier.Qualifier

/**
 * Typed as (Module) -> Unit so it can be supplied wherever a module declaration block is expected.
 */
object ApiServiceModuleLambda : (Module) -> Unit {
    override fun invoke(module: Module) {
        // A null qualifier keys every binding by type alone, which matches the unqualified lookups
        // in the repository definitions; createdAtStart = false defers creating each service until
        // it is first requested.
        val qualifier: Qualifier? = null

        // Each service is registered as a singleton in the root scope
        module.single<UserAccountService>(
            qualifier, createdAtStart = false, override = false, definition = ApiServiceModuleLambda1
        )

        module.single<UserCenterService>(
            qualifier, createdAtStart = false, override = false, definition = ApiServiceModuleLambda2
        )

        module.single<SmartProductService>(
            qualifier, createdAtStart = false, override = false, definition = ApiServiceModuleLambda3
        )

        module.single<AfterSaleApiService>(
            qualifier, createdAtStart = false, override = false, definition = ApiServiceModuleLambda4
        )

        module.single<PartnerApiService>(
            qualifier, createdAtStart = false, override = false, definition = ApiServiceModuleLambda5
        )

        module.single<MessageNotifyService>(
            qualifier, createdAtStart = false, override = false, definition = ApiServiceModuleLambda6
        )

        module.single<IotRealDataService>(
            qualifier, createdAtStart = false, override = false, definition = ApiServiceModuleLambda7
        )

        // CommonRepository needs this binding and the UserAccountService binding together, so both
        // must be loaded before that repository resolves.
        module.single<CommonApiService>(
            qualifier, createdAtStart = false, override = false, definition = ApiServiceModuleLambda8
        )

        module.single<ShopCNApiService>(
            qualifier, createdAtStart = false, override = false, definition = ApiServiceModuleLambda9
        )

        module.single<FileApiService>(
            qualifier, createdAtStart = false, override = false, definition = ApiServiceModuleLambda10
        )

        module.single<CommunityService>(
            qualifier, createdAtStart = false, override = false, definition = ApiServiceModuleLambda11
        )

        // With override = false, declaring the same type again is treated as a conflict instead of
        // replacing this binding.
        module.single<FootprintShareService>(
            qualifier, createdAtStart = false, override = false, definition = ApiServiceModuleLambda12
        )
    }
}
