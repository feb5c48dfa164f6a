/*
 * Supplies Koin with a PartnerRepository wired to the PartnerApiService that the calling scope
 * resolves.
 */
package net.talritor.bluetti_cn.di

import net.talritor.bluetti_cn.data.api.PartnerApiService
import net.talritor.bluetti_cn.ui.partner.data.repository.PartnerRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object PartnerRepositoryDefinition : Function2<Scope, DefinitionParameters, PartnerRepository> {
  /**
   * Builds a new repository on every call and ignores the definition parameters.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): PartnerRepository = PartnerRepository(scope.get<PartnerApiService>())
}
