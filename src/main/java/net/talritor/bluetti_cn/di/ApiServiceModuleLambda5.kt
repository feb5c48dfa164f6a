package net.talritor.bluetti_cn.di

import net.talritor.bluetti_cn.data.api.PartnerApiService
import net.talritor.bluetti_cn.http.BluettiCNRetrofitClient

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Builds the PartnerApiService proxy from the app's Retrofit client, which BluettiCNApp initialises before
 * Koin starts.
 */
object ApiServiceModuleLambda5 : Function2<Scope, DefinitionParameters, PartnerApiService> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PartnerApiService =
        checkNotNull(BluettiCNRetrofitClient.createService(PartnerApiService::class.java)) {
            "Retrofit gave no PartnerApiService"
        }
}
