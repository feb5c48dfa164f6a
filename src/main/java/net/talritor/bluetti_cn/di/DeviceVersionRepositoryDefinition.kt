/*
 * Lets Koin create a DeviceVersionRepository by resolving SmartProductService from the requesting
 * scope and passing it straight to the constructor.
 */
package net.talritor.bluetti_cn.di

import net.talritor.bluetti_cn.data.api.SmartProductService
import net.talritor.bluetti_cn.ui.device.data.repository.DeviceVersionRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object DeviceVersionRepositoryDefinition : Function2<Scope, DefinitionParameters, DeviceVersionRepository> {
  /**
   * Nothing from the definition parameters is used, so every dependency comes from the scope.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): DeviceVersionRepository =
    DeviceVersionRepository(scope.get<SmartProductService>())
}
