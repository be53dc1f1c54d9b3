package com.elsavo.onboarding.mf.fewMoreScreens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.elsavo.network.model.enumeration.FewMoreQuestion

class FewMoreQuestionItem(
    private val items: List<Any>,
    private val citizenStateChange: (Any) -> Unit,
    private val taxPayingStateChange: (Any) -> Unit,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Every entry in items must be a FewMoreQuestion; any other type throws ClassCastException
        // at this cast.
        FewMoreQuestionView(
            fewMoreQuestion = items.get(index) as FewMoreQuestion,
            citizenStateChange = citizenStateChange,
            taxPayingStateChange = taxPayingStateChange
        )
    }

}
