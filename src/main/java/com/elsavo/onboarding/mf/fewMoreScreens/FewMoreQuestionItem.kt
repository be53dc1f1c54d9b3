package com.elsavo.onboarding.mf.fewMoreScreens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.elsavo.network.model.enumeration.FewMoreQuestion

class FewMoreQuestionItem(
    private val ITEMS: List<Any>,
    private val citizenStateChange: (Any) -> Unit,
    private val taxPayingStateChange: (Any) -> Unit,
) {

    @Composable
    operator fun invoke(p1: LazyItemScope, p2: Int) {
        // Every entry in ITEMS must be a FewMoreQuestion; any other type throws ClassCastException
        // at this cast.
        FewMoreQuestionView(
            fewMoreQuestion = ITEMS.get(p2) as FewMoreQuestion,
            citizenStateChange = citizenStateChange,
            taxPayingStateChange = taxPayingStateChange
        )
    }

}
