package net.talritor.bluetti_cn.di

import net.talritor.bluetti_cn.ui.common.repo.CommonRepository
import net.talritor.bluetti_cn.ui.common.repo.FileRepository
import net.talritor.bluetti_cn.ui.community.data.repository.RepositoryCommunity
import net.talritor.bluetti_cn.ui.device.data.repository.DeviceBaseRepository
import net.talritor.bluetti_cn.ui.device.data.repository.DeviceGroupRepository
import net.talritor.bluetti_cn.ui.device.data.repository.DeviceVersionRepository
import net.talritor.bluetti_cn.ui.device.data.repository.FirmwareDownloadRepository
import net.talritor.bluetti_cn.ui.device.data.repository.IotRealDataRepository
import net.talritor.bluetti_cn.ui.footprint.data.repo.FootprintShareRepository
import net.talritor.bluetti_cn.ui.login.repo.LoginRepository
import net.talritor.bluetti_cn.ui.login.repo.UserAccountRepository
import net.talritor.bluetti_cn.ui.partner.data.repository.PartnerRepository
import net.talritor.bluetti_cn.ui.service.data.repo.AfterSaleRepository
import net.talritor.bluetti_cn.ui.settings.viewmodel.repo.AddressRepo
import net.talritor.bluetti_cn.ui.settings.viewmodel.repo.UserRepository
import net.talritor.bluetti_cn.ui.shop_cn.data.ShopRepository

import org.koin.core.module.Module

/**
 * Registers each repository as a Koin singleton, so every view model built by the definitions in
 * this package gets the same repository instance for a given type.
 */
internal object RepositoryModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.apply {
            // Each single is built lazily on first lookup. The constructors take no arguments, so
            // the order of these lines carries no dependency. Dropping a line makes scope.get for
            // that type fail when it is resolved.
            single { LoginRepository() }
            single { UserAccountRepository() }
            single { AfterSaleRepository() }
            single { PartnerRepository() }
            single { UserRepository() }
            single { AddressRepo() }
            single { DeviceBaseRepository() }
            single { DeviceGroupRepository() }
            single { DeviceVersionRepository() }
            single { IotRealDataRepository() }
            single { FirmwareDownloadRepository() }
            single { CommonRepository() }
            single { FileRepository() }
            single { RepositoryCommunity() }
            single { FootprintShareRepository() }
            single { ShopRepository() }
        }
    }
}
