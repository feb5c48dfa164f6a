package net.talritor.bluetti_cn.di

import net.talritor.bluetti_cn.data.api.UserCenterService
import net.talritor.bluetti_cn.http.BluettiCNRetrofitClient

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Builds the UserCenterService proxy from the app's Retrofit client, which BluettiCNApp initialises before
 * Koin starts.
 */
object ApiServiceModuleLambda2 : Function2<Scope, DefinitionParameters, UserCenterService> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): UserCenterService =
        checkNotNull(BluettiCNRetrofitClient.createService(UserCenterService::class.java)) {
            "Retrofit gave no UserCenterService"
        }
}
