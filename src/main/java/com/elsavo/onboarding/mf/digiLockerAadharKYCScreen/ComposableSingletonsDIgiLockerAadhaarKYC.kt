/*
 * Provides composable lambdas: six that draw nothing and take RowScope, ColumnScope or no
 * receiver, and one that renders DigiLockerAadhaarKYCUI for the Equity product. The rendering
 * lambda builds one Retrofit interface and passes it three times into each of four separate
 * network services, so each repository, and the view model that owns it, has its own service over
 * that one interface.
 */
package com.elsavo.onboarding.mf.digiLockerAadharKYCScreen

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.elsavo.network.data.FINetworkBuilder
import com.elsavo.network.data.FIOnBoardAPIRetrofitInterface
import com.elsavo.network.data.FIOnBoardNetworkService
import com.elsavo.network.model.enumeration.FIProductNew
import com.elsavo.network.repository.FIOnBoardingRepository
import com.elsavo.onboarding.equity.viewModel.EQOBUserFlowViewModel
import com.elsavo.onboarding.mf.viewmodel.FaqViewModel
import com.elsavo.onboarding.mf.viewmodel.FormViewModel

/**
 * Renders nothing; the RowScope receiver lets it be passed wherever a RowScope content lambda is
 * expected.
 */
internal val lambda1: @Composable RowScope.() -> Unit = {}

internal val lambda2: @Composable () -> Unit = {}

internal val lambda3: @Composable () -> Unit = {}

/**
 * Renders nothing; the ColumnScope receiver fits ColumnScope content slots.
 */
internal val lambda4: @Composable ColumnScope.() -> Unit = {}

internal val lambda5: @Composable ColumnScope.() -> Unit = {}

internal val lambda6: @Composable RowScope.() -> Unit = {}

/**
 * Arguments are positional: the product, six no-op callbacks, then torvenor, faq, user-flow and
 * form view models, an order that differs from their construction order.
 */
internal val lambda7: @Composable () -> Unit = {
    // Every view model gets its own repository and network service on a placeholder base URL
    val onBoardApi: FIOnBoardAPIRetrofitInterface = FINetworkBuilder.getOnBoardAPIService("https://localhost/")
    val torvenorViewModel =
        TorvenorViewModel(repo = FIOnBoardingRepository(FIOnBoardNetworkService(onBoardApi, onBoardApi, onBoardApi)))
    val faqViewModel =
        FaqViewModel(repo = FIOnBoardingRepository(FIOnBoardNetworkService(onBoardApi, onBoardApi, onBoardApi)))
    val formViewModel =
        FormViewModel(repo = FIOnBoardingRepository(FIOnBoardNetworkService(onBoardApi, onBoardApi, onBoardApi)))
    val eqUserFlowViewModel =
        EQOBUserFlowViewModel(repo = FIOnBoardingRepository(FIOnBoardNetworkService(onBoardApi, onBoardApi, onBoardApi)))

    DigiLockerAadhaarKYCUI(
        FIProductNew.Equity,
        {},
        {},
        {},
        {},
        {},
        {},
        torvenorViewModel,
        faqViewModel,
        eqUserFlowViewModel,
        formViewModel,
    )
}
