package net.talritor.bluetti_cn.di

import net.talritor.bluetti_cn.data.api.ShopCNApiService
import net.talritor.bluetti_cn.http.BluettiCNRetrofitClient

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Builds the ShopCNApiService proxy from the app's Retrofit client, which BluettiCNApp initialises before
 * Koin starts.
 */
object ApiServiceModuleLambda9 : Function2<Scope, DefinitionParameters, ShopCNApiService> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ShopCNApiService =
        checkNotNull(BluettiCNRetrofitClient.createService(ShopCNApiService::class.java)) {
            "Retrofit gave no ShopCNApiService"
        }
}
