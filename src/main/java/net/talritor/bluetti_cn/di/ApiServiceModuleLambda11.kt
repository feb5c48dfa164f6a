package net.talritor.bluetti_cn.di

import net.talritor.bluetti_cn.data.api.CommunityService
import net.talritor.bluetti_cn.http.BluettiCNRetrofitClient

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Builds the CommunityService proxy from the app's Retrofit client, which BluettiCNApp initialises before
 * Koin starts.
 */
object ApiServiceModuleLambda11 : Function2<Scope, DefinitionParameters, CommunityService> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CommunityService =
        checkNotNull(BluettiCNRetrofitClient.createService(CommunityService::class.java)) {
            "Retrofit gave no CommunityService"
        }
}
