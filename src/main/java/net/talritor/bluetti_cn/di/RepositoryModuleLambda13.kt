/*
 * Koin definition function that wraps the FileApiService singleton in a new FileRepository each
 * time it is invoked.
 */
package net.talritor.bluetti_cn.di

import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

object RepositoryModuleLambda13 : Function2<Scope, org.koin.core.parameter.DefinitionParameters, net.talritor.bluetti_cn.ui.common.repo.FileRepository> {
    override fun invoke(
        scope: Scope,
        parameters: org.koin.core.parameter.DefinitionParameters,
    ): net.talritor.bluetti_cn.ui.common.repo.FileRepository {
        val qualifier: Qualifier? = null
        val parametersHolder: org.koin.core.parameter.ParametersDefinition? = null
        // The service is looked up by type with no qualifier or parameters, so it matches the
        // binding declared in ApiServiceModuleLambda.
        return net.talritor.bluetti_cn.ui.common.repo.FileRepository(
            scope.get<net.talritor.bluetti_cn.data.api.FileApiService>(
                qualifier, parametersHolder
            ),
        )
    }
}
