package net.talritor.bluetti_cn.di

import net.talritor.bluetti_cn.data.api.FileApiService
import net.talritor.bluetti_cn.http.BluettiCNRetrofitClient

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Builds the FileApiService proxy from the app's Retrofit client, which BluettiCNApp initialises before
 * Koin starts.
 */
object ApiServiceModuleLambda10 : Function2<Scope, DefinitionParameters, FileApiService> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): FileApiService =
        checkNotNull(BluettiCNRetrofitClient.createService(FileApiService::class.java)) {
            "Retrofit gave no FileApiService"
        }
}
