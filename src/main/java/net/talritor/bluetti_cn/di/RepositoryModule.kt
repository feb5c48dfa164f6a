package net.talritor.bluetti_cn.di

import org.koin.core.module.Module

/**
 * Registers each repository as a Koin singleton, so every view model built by the definitions in
 * this package gets the same repository instance for a given type.
 */
internal object RepositoryModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.apply {
            // Each single is built lazily on first lookup from the API service singletons of
            // ApiServiceModuleLambda, through the builders of this package. Dropping a line makes
            // scope.get for that type fail when it is resolved.
            single(definition = RepositoryModuleLambda1) // LoginRepository
            single(definition = UserAccountRepositoryDefinition)
            single(definition = AfterSaleRepositoryDefinition)
            single(definition = PartnerRepositoryDefinition)
            single(definition = UserRepositoryDefinition)
            single(definition = AddressRepoDefinition)
            single(definition = DeviceBaseRepositoryDefinition)
            single(definition = DeviceGroupRepositoryDefinition)
            single(definition = DeviceVersionRepositoryDefinition)
            single(definition = RepositoryModuleLambda10) // IotRealDataRepository
            single(definition = RepositoryModuleLambda11) // FirmwareDownloadRepository
            single(definition = RepositoryModuleLambda12) // CommonRepository
            single(definition = RepositoryModuleLambda13) // FileRepository
            single(definition = RepositoryModuleLambda14) // RepositoryCommunity
            single(definition = RepositoryModuleLambda15) // FootprintShareRepository
            single(definition = RepositoryModuleLambda16) // ShopRepository
        }
    }
}
