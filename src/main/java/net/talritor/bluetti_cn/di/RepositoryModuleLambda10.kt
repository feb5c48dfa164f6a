/*
 * Koin definition function that builds an IotRealDataRepository from the IotRealDataService
 * singleton registered in the API service module.
 */
package net.talritor.bluetti_cn.di

import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

object RepositoryModuleLambda10 : Function2<Scope, org.koin.core.parameter.DefinitionParameters, net.talritor.bluetti_cn.ui.device.data.repository.IotRealDataRepository> {
    override fun invoke(
        scope: Scope,
        parameters: org.koin.core.parameter.DefinitionParameters,
    ): net.talritor.bluetti_cn.ui.device.data.repository.IotRealDataRepository {
        val qualifier: Qualifier? = null
        // No injection parameters are forwarded, and the null qualifier matches the service's
        // unqualified binding; each call looks the service up again but gets the same singleton
        // instance.
        val parametersHolder: org.koin.core.parameter.ParametersDefinition? = null
        return net.talritor.bluetti_cn.ui.device.data.repository.IotRealDataRepository(
            scope.get<net.talritor.bluetti_cn.data.api.IotRealDataService>(
                qualifier, parametersHolder
            ),
        )
    }
}
