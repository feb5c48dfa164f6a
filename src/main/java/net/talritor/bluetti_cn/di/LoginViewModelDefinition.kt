/*
 * Koin definition that creates a LoginViewModel with the LoginRepository resolved from the same
 * scope, and it never reads definition parameters.
 */
package net.talritor.bluetti_cn.di

import net.talritor.bluetti_cn.ui.login.repo.LoginRepository
import net.talritor.bluetti_cn.ui.login.viewmodel.LoginViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LoginViewModelDefinition : (Scope, DefinitionParameters) -> LoginViewModel {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): LoginViewModel {
        val loginRepository = scope.get<LoginRepository>()
        // If the constructor gains new dependencies, they have to be resolved here as well.
        return LoginViewModel(loginRepository)
    }

}
