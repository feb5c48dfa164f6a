/*
 * Koin definition that builds an IotRealDataModel from the IotRealDataRepository held by the
 * resolving scope.
 */
package net.talritor.bluetti_cn.di

import net.talritor.bluetti_cn.ui.device.data.model.IotRealDataModel
import net.talritor.bluetti_cn.ui.device.data.repository.IotRealDataRepository

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object IotRealDataModelDefinition: (Scope, DefinitionParameters) -> IotRealDataModel {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): IotRealDataModel {
        // If the repository cannot be resolved, scope.get throws and no model is created.
        val repository = scope.get<IotRealDataRepository>()
        return IotRealDataModel(repository)
    }
}
