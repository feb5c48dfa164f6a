/*
 * Koin definition that builds a CommonViewModel from the CommonRepository found in the resolving
 * scope.
 */
package net.talritor.bluetti_cn.di

import net.talritor.bluetti_cn.ui.common.repo.CommonRepository
import net.talritor.bluetti_cn.ui.common.viewmodel.CommonViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CommonViewModelDefinition : (Scope, DefinitionParameters) -> CommonViewModel {
    /**
     * Lookup parameters are ignored, and each call builds a new instance.
     */
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): CommonViewModel {
        val repository = scope.get<CommonRepository>()
        return CommonViewModel(repository)
    }
}
