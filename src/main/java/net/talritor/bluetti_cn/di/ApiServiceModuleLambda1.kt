package net.talritor.bluetti_cn.di

import net.talritor.bluetti_cn.data.api.UserAccountService
import net.talritor.bluetti_cn.http.BluettiCNRetrofitClient

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Builds the UserAccountService proxy from the app's Retrofit client, which BluettiCNApp initialises before
 * Koin starts.
 */
object ApiServiceModuleLambda1 : Function2<Scope, DefinitionParameters, UserAccountService> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): UserAccountService =
        checkNotNull(BluettiCNRetrofitClient.createService(UserAccountService::class.java)) {
            "Retrofit gave no UserAccountService"
        }
}
