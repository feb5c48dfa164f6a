/*
 * Supplies Koin with a UserRepository built on a UserCenterService from the calling scope, the
 * same service type AddressRepo receives.
 */
package net.talritor.bluetti_cn.di

import net.talritor.bluetti_cn.data.api.UserCenterService
import net.talritor.bluetti_cn.ui.settings.viewmodel.repo.UserRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object UserRepositoryDefinition : Function2<Scope, DefinitionParameters, UserRepository> {
  /**
   * The definition parameters are unused, and each call constructs a new instance.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): UserRepository = UserRepository(scope.get<UserCenterService>())
}
