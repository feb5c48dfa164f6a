/*
 * Supplies Koin with a UserAccountRepository that needs two services, UserAccountService and
 * MessageNotifyService, both resolved from the calling scope.
 */
package net.talritor.bluetti_cn.di

import net.talritor.bluetti_cn.data.api.MessageNotifyService
import net.talritor.bluetti_cn.data.api.UserAccountService
import net.talritor.bluetti_cn.ui.login.repo.UserAccountRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object UserAccountRepositoryDefinition : Function2<Scope, DefinitionParameters, UserAccountRepository> {
  /**
   * The services are fetched in constructor order, and a missing definition for either one makes
   * scope.get fail before the repository exists.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): UserAccountRepository = UserAccountRepository(scope.get<UserAccountService>(),scope.get<MessageNotifyService>())
}
