/*
 * Koin definition that builds a DeviceGroupModel around the DeviceGroupRepository resolved from
 * the same scope.
 */
package net.talritor.bluetti_cn.di

import net.talritor.bluetti_cn.ui.device.data.model.DeviceGroupModel
import net.talritor.bluetti_cn.ui.device.data.repository.DeviceGroupRepository

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DeviceGroupModelDefinition : (Scope, DefinitionParameters) -> DeviceGroupModel  {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): DeviceGroupModel {
        // scope.get throws when no DeviceGroupRepository definition can be reached from this
        // scope.
        val repository = scope.get<DeviceGroupRepository>()
        return DeviceGroupModel(repository)
    }
}
