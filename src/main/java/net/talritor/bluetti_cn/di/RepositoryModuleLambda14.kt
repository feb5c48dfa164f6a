/*
 * Koin definition function that builds a RepositoryCommunity, taking CommunityService from the
 * resolving scope as its sole constructor argument.
 */
package net.talritor.bluetti_cn.di

import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

object RepositoryModuleLambda14 : Function2<Scope, org.koin.core.parameter.DefinitionParameters, net.talritor.bluetti_cn.ui.community.data.repository.RepositoryCommunity> {
    override fun invoke(
        scope: Scope,
        parameters: org.koin.core.parameter.DefinitionParameters,
    ): net.talritor.bluetti_cn.ui.community.data.repository.RepositoryCommunity {
        val qualifier: Qualifier? = null
        // Null parameters mean none of this resolution's parameters reach the service lookup; the
        // service is taken from its singleton binding, which is built on first request.
        val parametersHolder: org.koin.core.parameter.ParametersDefinition? = null
        return net.talritor.bluetti_cn.ui.community.data.repository.RepositoryCommunity(
            scope.get<net.talritor.bluetti_cn.data.api.CommunityService>(
                qualifier, parametersHolder
            ),
        )
    }
}
