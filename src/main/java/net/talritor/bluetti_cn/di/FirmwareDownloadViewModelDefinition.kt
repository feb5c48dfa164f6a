/*
 * Koin definition that builds a FirmwareDownloadViewModel: invoke resolves
 * FirmwareDownloadRepository from the scope and hands it to the constructor.
 */
package net.talritor.bluetti_cn.di

import net.talritor.bluetti_cn.ui.device.data.model.FirmwareDownloadViewModel
import net.talritor.bluetti_cn.ui.device.data.repository.FirmwareDownloadRepository

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object FirmwareDownloadViewModelDefinition : (Scope, DefinitionParameters) -> FirmwareDownloadViewModel {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): FirmwareDownloadViewModel {
        val repository = scope.get<FirmwareDownloadRepository>()
        // Each invoke builds a new view model, and whether Koin reuses it depends on how this
        // definition is registered.
        return FirmwareDownloadViewModel(repository)
    }
}
