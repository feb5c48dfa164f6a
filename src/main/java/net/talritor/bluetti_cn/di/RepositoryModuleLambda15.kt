/*
 * Koin definition function that builds a FootprintShareRepository on top of the
 * FootprintShareService singleton.
 */
package net.talritor.bluetti_cn.di

import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

object RepositoryModuleLambda15 : Function2<Scope, org.koin.core.parameter.DefinitionParameters, net.talritor.bluetti_cn.ui.footprint.data.repo.FootprintShareRepository> {
    override fun invoke(
        scope: Scope,
        parameters: org.koin.core.parameter.DefinitionParameters,
    ): net.talritor.bluetti_cn.ui.footprint.data.repo.FootprintShareRepository {
        // The null qualifier matches the unqualified FootprintShareService binding; a qualified
        // lookup here would find no definition, since that service is registered without one.
        val qualifier: Qualifier? = null
        val parametersHolder: org.koin.core.parameter.ParametersDefinition? = null
        return net.talritor.bluetti_cn.ui.footprint.data.repo.FootprintShareRepository(
            scope.get<net.talritor.bluetti_cn.data.api.FootprintShareService>(
                qualifier, parametersHolder
            ),
        )
    }
}
