/*
 * Registers the app's view models with Koin so that screens can obtain them by type. Most entries
 * build a view model inline from one dependency that get() resolves from the Koin graph. Others
 * pass a named definition object instead. Nothing is built until a screen asks for that view
 * model.
 */
package net.talritor.bluetti_cn.di

import net.talritor.bluetti_cn.ui.community.data.viewmodel.ModelCommunity
import net.talritor.bluetti_cn.ui.device.data.model.DeviceBaseModel
import net.talritor.bluetti_cn.ui.footprint.data.viewmodel.FootprintShareModel
import net.talritor.bluetti_cn.ui.login.viewmodel.ForgotPwViewModel
import net.talritor.bluetti_cn.ui.login.viewmodel.RegisterViewModel
import net.talritor.bluetti_cn.ui.partner.data.viewmodel.PartnerViewModel
import net.talritor.bluetti_cn.ui.service.data.viewmodel.AfterSaleViewModel
import net.talritor.bluetti_cn.ui.settings.viewmodel.AddressViewModel
import net.talritor.bluetti_cn.ui.settings.viewmodel.UpdateAccountModel
import net.talritor.bluetti_cn.ui.settings.viewmodel.UserViewModel
import net.talritor.bluetti_cn.ui.shop_cn.data.ShopViewModel

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * A top-level val, so startup code can list it in Koin's modules(...) call.
 */
val viewModelModule = module {
    // Each viewModel definition gives one instance per ViewModelStoreOwner, kept across
    // configuration changes. Separate screens get separate instances unless they share an owner.
    // Every view model gets its repository from RepositoryModule.
    viewModel(definition = LoginViewModelDefinition)

    viewModel {
        // get() infers the needed type from the constructor parameter. If no module provides it,
        // Koin throws when the screen first requests this view model, not at startup.
        RegisterViewModel(get())
    }

    viewModel {
        ForgotPwViewModel(get())
    }

    viewModel {
        AfterSaleViewModel(get())
    }

    viewModel {
        PartnerViewModel(get())
    }

    viewModel {
        UserViewModel(get())
    }

    viewModel {
        AddressViewModel(get())
    }

    viewModel {
        UpdateAccountModel(get())
    }

    viewModel {
        DeviceBaseModel(get())
    }

    // A named definition is a Koin Definition lambda and is registered just as an inline block
    // would be.
    viewModel(definition = DeviceGroupModelDefinition)

    viewModel(definition = DeviceVersionModelDefinition)

    viewModel(definition = FirmwareDownloadViewModelDefinition)

    viewModel(definition = IotRealDataModelDefinition)

    viewModel(definition = CommonViewModelDefinition)

    viewModel(definition = FileViewModelDefinition)

    viewModel {
        ModelCommunity(get())
    }

    viewModel {
        FootprintShareModel(get())
    }

    viewModel {
        ShopViewModel(get())
    }
}
