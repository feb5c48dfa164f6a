package net.talritor.bluetti_cn.di

import net.talritor.bluetti_cn.ui.common.viewmodel.CommonViewModel
import net.talritor.bluetti_cn.ui.common.viewmodel.FileViewModel
import net.talritor.bluetti_cn.ui.community.data.viewmodel.ModelCommunity
import net.talritor.bluetti_cn.ui.device.data.model.DeviceBaseModel
import net.talritor.bluetti_cn.ui.device.data.model.DeviceGroupModel
import net.talritor.bluetti_cn.ui.device.data.model.DeviceVersionModel
import net.talritor.bluetti_cn.ui.device.data.model.FirmwareDownloadViewModel
import net.talritor.bluetti_cn.ui.device.data.model.IotRealDataModel
import net.talritor.bluetti_cn.ui.footprint.data.viewmodel.FootprintShareModel
import net.talritor.bluetti_cn.ui.login.viewmodel.ForgotPwViewModel
import net.talritor.bluetti_cn.ui.login.viewmodel.LoginViewModel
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
 * This module must be loaded through startKoin before any screen asks for these types. Asking for
 * a type not registered here fails at lookup time, not at compile time.
 */
val viewModelModule = module {
    // Each viewModel definition gives one instance per ViewModelStoreOwner, kept across
    // configuration changes. Separate screens get separate instances unless they share an owner.
    viewModel {
        // Every constructor here takes no arguments, so none of these definitions call get() on
        // the Koin graph.
        LoginViewModel()
    }

    viewModel {
        RegisterViewModel()
    }

    viewModel {
        ForgotPwViewModel()
    }

    viewModel {
        AfterSaleViewModel()
    }

    viewModel {
        PartnerViewModel()
    }

    viewModel {
        UserViewModel()
    }

    viewModel {
        AddressViewModel()
    }

    viewModel {
        UpdateAccountModel()
    }

    viewModel {
        DeviceBaseModel()
    }

    viewModel {
        DeviceGroupModel()
    }

    viewModel {
        DeviceVersionModel()
    }

    viewModel {
        FirmwareDownloadViewModel()
    }

    viewModel {
        IotRealDataModel()
    }

    viewModel {
        CommonViewModel()
    }
    viewModel {
        FileViewModel()
    }

    viewModel {
        ModelCommunity()
    }

    viewModel {
        FootprintShareModel()
    }

    viewModel {
        ShopViewModel()
    }
}
