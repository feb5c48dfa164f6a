/*
 * Koin definition function that builds a CommonRepository from two API service singletons,
 * resolved one after the other from the same scope.
 */
package net.talritor.bluetti_cn.di

import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

object RepositoryModuleLambda12 : Function2<Scope, org.koin.core.parameter.DefinitionParameters, net.talritor.bluetti_cn.ui.common.repo.CommonRepository> {
    override fun invoke(
        scope: Scope,
        parameters: org.koin.core.parameter.DefinitionParameters,
    ): net.talritor.bluetti_cn.ui.common.repo.CommonRepository {
        val qualifier: Qualifier? = null
        val parametersHolder: org.koin.core.parameter.ParametersDefinition? = null
        // Arguments are positional, with UserAccountService first and CommonApiService second; if
        // either binding is missing, scope.get throws before the constructor runs.
        return net.talritor.bluetti_cn.ui.common.repo.CommonRepository(
            scope.get<net.talritor.bluetti_cn.data.api.UserAccountService>(qualifier, parametersHolder),
            scope.get<net.talritor.bluetti_cn.data.api.CommonApiService>(qualifier, parametersHolder),
        )
    }
}
