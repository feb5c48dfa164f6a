/*
 * Supplies Koin with an AfterSaleRepository whose only dependency, the AfterSaleApiService, is
 * looked up in the scope passed to invoke.
 */
package net.talritor.bluetti_cn.di

import net.talritor.bluetti_cn.data.api.AfterSaleApiService
import net.talritor.bluetti_cn.ui.service.data.repo.AfterSaleRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object AfterSaleRepositoryDefinition : Function2<Scope, DefinitionParameters, AfterSaleRepository> {
  /**
   * The parameters go unused, so callers cannot pass in a different service.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): AfterSaleRepository = AfterSaleRepository(scope.get<AfterSaleApiService>())
}
