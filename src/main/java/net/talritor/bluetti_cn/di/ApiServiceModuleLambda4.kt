package net.talritor.bluetti_cn.di

import net.talritor.bluetti_cn.data.api.AfterSaleApiService
import net.talritor.bluetti_cn.http.BluettiCNRetrofitClient

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Builds the AfterSaleApiService proxy from the app's Retrofit client, which BluettiCNApp initialises before
 * Koin starts.
 */
object ApiServiceModuleLambda4 : Function2<Scope, DefinitionParameters, AfterSaleApiService> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AfterSaleApiService =
        checkNotNull(BluettiCNRetrofitClient.createService(AfterSaleApiService::class.java)) {
            "Retrofit gave no AfterSaleApiService"
        }
}
