package net.talritor.bluetti_cn.di

import net.talritor.bluetti_cn.data.api.CommonApiService
import net.talritor.bluetti_cn.http.BluettiCNRetrofitClient

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Builds the CommonApiService proxy from the app's Retrofit client, which BluettiCNApp initialises before
 * Koin starts.
 */
object ApiServiceModuleLambda8 : Function2<Scope, DefinitionParameters, CommonApiService> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CommonApiService =
        checkNotNull(BluettiCNRetrofitClient.createService(CommonApiService::class.java)) {
            "Retrofit gave no CommonApiService"
        }
}
