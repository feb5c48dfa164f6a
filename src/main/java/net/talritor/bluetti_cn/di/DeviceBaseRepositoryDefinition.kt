/*
 * Lets Koin create a DeviceBaseRepository by fetching the SmartProductService from the requesting
 * scope and handing it to the constructor.
 */
package net.talritor.bluetti_cn.di

import net.talritor.bluetti_cn.data.api.SmartProductService
import net.talritor.bluetti_cn.ui.device.data.repository.DeviceBaseRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object DeviceBaseRepositoryDefinition : Function2<Scope, DefinitionParameters, DeviceBaseRepository> {
  /**
   * If the scope has no SmartProductService definition, scope.get fails and no repository is
   * built.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): DeviceBaseRepository =
    DeviceBaseRepository(scope.get<SmartProductService>())
}
