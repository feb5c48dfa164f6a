/*
 * Wraps a Koin getViewModel lookup of PartnerViewModel as a function; each invoke resolves it from
 * the owner's ViewModelStore with the stored qualifier and parameters, so a model already held
 * there is returned.
 */
package net.talritor.bluetti_cn.ui.partner.activity

import androidx.lifecycle.ViewModelStoreOwner
import net.talritor.bluetti_cn.ui.partner.data.viewmodel.PartnerViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class PartnerViewModelProvider(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> PartnerViewModel {
    override fun invoke(): PartnerViewModel {
        return owner.getViewModel(PartnerViewModel::class, qualifier, parameters)
    }
}
