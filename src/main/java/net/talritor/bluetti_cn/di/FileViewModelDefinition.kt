/*
 * Koin definition that constructs a FileViewModel with the FileRepository resolved from the
 * calling scope.
 */
package net.talritor.bluetti_cn.di

import net.talritor.bluetti_cn.ui.common.repo.FileRepository
import net.talritor.bluetti_cn.ui.common.viewmodel.FileViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object FileViewModelDefinition : (Scope, DefinitionParameters) -> FileViewModel {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): FileViewModel {
        // The repository's lifetime comes from its own registration, not from this builder.
        val repository = scope.get<FileRepository>()
        return FileViewModel(repository)
    }
}
