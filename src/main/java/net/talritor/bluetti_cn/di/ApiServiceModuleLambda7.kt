package net.talritor.bluetti_cn.di

import net.talritor.bluetti_cn.data.api.IotRealDataService
import net.talritor.bluetti_cn.http.BluettiCNRetrofitClient

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Builds the IotRealDataService proxy from the app's Retrofit client, which BluettiCNApp initialises before
 * Koin starts.
 */
object ApiServiceModuleLambda7 : Function2<Scope, DefinitionParameters, IotRealDataService> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): IotRealDataService =
        checkNotNull(BluettiCNRetrofitClient.createService(IotRealDataService::class.java)) {
            "Retrofit gave no IotRealDataService"
        }
}
