package net.talritor.bluetti_cn.di

import net.talritor.bluetti_cn.data.api.FootprintShareService
import net.talritor.bluetti_cn.http.BluettiCNRetrofitClient

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Builds the FootprintShareService proxy from the app's Retrofit client, which BluettiCNApp initialises before
 * Koin starts.
 */
object ApiServiceModuleLambda12 : Function2<Scope, DefinitionParameters, FootprintShareService> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): FootprintShareService =
        checkNotNull(BluettiCNRetrofitClient.createService(FootprintShareService::class.java)) {
            "Retrofit gave no FootprintShareService"
        }
}
