package net.talritor.bluetti_cn.di

import net.talritor.bluetti_cn.data.api.SmartProductService
import net.talritor.bluetti_cn.http.BluettiCNRetrofitClient

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Builds the SmartProductService proxy from the app's Retrofit client, which BluettiCNApp initialises before
 * Koin starts.
 */
object ApiServiceModuleLambda3 : Function2<Scope, DefinitionParameters, SmartProductService> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SmartProductService =
        checkNotNull(BluettiCNRetrofitClient.createService(SmartProductService::class.java)) {
            "Retrofit gave no SmartProductService"
        }
}
