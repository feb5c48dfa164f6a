/*
 * Lets Koin create a DeviceGroupRepository backed by a SmartProductService from the requesting
 * scope, the same service type the other device repositories receive.
 */
package net.talritor.bluetti_cn.di

import net.talritor.bluetti_cn.data.api.SmartProductService
import net.talritor.bluetti_cn.ui.device.data.repository.DeviceGroupRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object DeviceGroupRepositoryDefinition : Function2<Scope, DefinitionParameters, DeviceGroupRepository> {
  /**
   * The definition parameters are ignored, and each call yields a fresh instance.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): DeviceGroupRepository =
    DeviceGroupRepository(scope.get<SmartProductService>())
}
