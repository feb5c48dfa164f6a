/*
 * Resolves FootprintShareModel through Koin for the given ViewModelStoreOwner and passes along the
 * optional qualifier and parameters. While the owner's store holds the model, repeated calls
 * return the same instance.
 */
package net.talritor.bluetti_cn.ui.footprint.activity

import androidx.lifecycle.ViewModelStoreOwner
import net.talritor.bluetti_cn.ui.footprint.data.viewmodel.FootprintShareModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class FootprintShareModelProvider(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> FootprintShareModel {
    override fun invoke(): FootprintShareModel =
        owner.getViewModel(FootprintShareModel::class, qualifier, parameters)
}
