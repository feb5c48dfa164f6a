/*
 * Koin definition function that builds a ShopRepository from the ShopCNApiService singleton found
 * in the resolving scope.
 */
package net.talritor.bluetti_cn.di

import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

object RepositoryModuleLambda16 : Function2<Scope, org.koin.core.parameter.DefinitionParameters, net.talritor.bluetti_cn.ui.shop_cn.data.ShopRepository> {
    override fun invoke(
        scope: Scope,
        parameters: org.koin.core.parameter.DefinitionParameters,
    ): net.talritor.bluetti_cn.ui.shop_cn.data.ShopRepository {
        val qualifier: Qualifier? = null
        val parametersHolder: org.koin.core.parameter.ParametersDefinition? = null
        // If ShopCNApiService is not loaded, scope.get throws, so the failure surfaces when the
        // repository is first requested rather than when the module loads.
        return net.talritor.bluetti_cn.ui.shop_cn.data.ShopRepository(
            scope.get<net.talritor.bluetti_cn.data.api.ShopCNApiService>(
                qualifier, parametersHolder
            ),
        )
    }
}
