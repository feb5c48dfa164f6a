/*
 * Koin definition that produces a DeviceVersionModel by taking DeviceVersionRepository from the
 * scope and wrapping it.
 */
package net.talritor.bluetti_cn.di

import net.talritor.bluetti_cn.ui.device.data.model.DeviceVersionModel
import net.talritor.bluetti_cn.ui.device.data.repository.DeviceVersionRepository

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DeviceVersionModelDefinition : (Scope, DefinitionParameters) -> DeviceVersionModel {
    /**
     * The DefinitionParameters argument is unused, so values passed at the lookup site never reach
     * the model.
     */
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): DeviceVersionModel {
        val repository = scope.get<DeviceVersionRepository>()
        return DeviceVersionModel(repository)
    }
}
