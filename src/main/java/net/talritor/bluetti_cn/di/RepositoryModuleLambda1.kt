/*
 * Koin definition function that builds a LoginRepository around the UserAccountService singleton
 * looked up in the resolving scope.
 */
package net.talritor.bluetti_cn.di

import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

object RepositoryModuleLambda1 : Function2<Scope, org.koin.core.parameter.DefinitionParameters, net.talritor.bluetti_cn.ui.login.repo.LoginRepository> {
    override fun invoke(
        scope: Scope,
        parameters: org.koin.core.parameter.DefinitionParameters,
    ): net.talritor.bluetti_cn.ui.login.repo.LoginRepository {
        val qualifier: Qualifier? = null
        val parametersHolder: org.koin.core.parameter.ParametersDefinition? = null
        // scope.get throws when no UserAccountService binding is loaded, so a LoginRepository is
        // never created without its service.
        return net.talritor.bluetti_cn.ui.login.repo.LoginRepository(
            scope.get<net.talritor.bluetti_cn.data.api.UserAccountService>(
                qualifier, parametersHolder
            ),
        )
    }
}
