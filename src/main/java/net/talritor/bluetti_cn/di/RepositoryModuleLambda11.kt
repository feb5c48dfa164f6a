/*
 * Koin definition function that builds a FirmwareDownloadRepository; its only dependency is
 * SmartProductService, not a service of its own.
 */
package net.talritor.bluetti_cn.di

import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

object RepositoryModuleLambda11 : Function2<Scope, org.koin.core.parameter.DefinitionParameters, net.talritor.bluetti_cn.ui.device.data.repository.FirmwareDownloadRepository> {
    override fun invoke(
        scope: Scope,
        parameters: org.koin.core.parameter.DefinitionParameters,
    ): net.talritor.bluetti_cn.ui.device.data.repository.FirmwareDownloadRepository {
        val qualifier: Qualifier? = null
        val parametersHolder: org.koin.core.parameter.ParametersDefinition? = null
        // The SmartProductService passed here is the same singleton that every other definition
        // resolving that type receives, so the repository shares it with them.
        return net.talritor.bluetti_cn.ui.device.data.repository.FirmwareDownloadRepository(
            scope.get<net.talritor.bluetti_cn.data.api.SmartProductService>(
                qualifier, parametersHolder
            ),
        )
    }
}
