/*
 * Supplies Koin with an AddressRepo built around the UserCenterService resolved from the calling
 * scope.
 */
package net.talritor.bluetti_cn.di

import net.talritor.bluetti_cn.data.api.UserCenterService
import net.talritor.bluetti_cn.ui.settings.viewmodel.repo.AddressRepo
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object AddressRepoDefinition : Function2<Scope, DefinitionParameters, AddressRepo> {
  /**
   * Each call constructs a new repository, and the definition parameters are ignored.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): AddressRepo = AddressRepo(scope.get<UserCenterService>())
}
