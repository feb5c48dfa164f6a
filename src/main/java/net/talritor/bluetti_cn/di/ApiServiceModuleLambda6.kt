package net.talritor.bluetti_cn.di

import net.talritor.bluetti_cn.data.api.MessageNotifyService
import net.talritor.bluetti_cn.http.BluettiCNRetrofitClient

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Builds the MessageNotifyService proxy from the app's Retrofit client, which BluettiCNApp initialises before
 * Koin starts.
 */
object ApiServiceModuleLambda6 : Function2<Scope, DefinitionParameters, MessageNotifyService> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): MessageNotifyService =
        checkNotNull(BluettiCNRetrofitClient.createService(MessageNotifyService::class.java)) {
            "Retrofit gave no MessageNotifyService"
        }
}
