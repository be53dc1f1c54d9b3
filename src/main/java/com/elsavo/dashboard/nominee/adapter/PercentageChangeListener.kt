package com.elsavo.dashboard.nominee.adapter

// Forwards an entered percentage together with the holder's adapter position.
internal class PercentageChangeListener(
    private val onPercentage: (Int, Int) -> Unit,
    private val holder: AddNomineeExistingFolioAdapter.RegularViewHolder
) : Function1<Long, Unit> {
    override fun invoke(value: Long) {
        // Position is read on each call, so moved rows report their current index. toInt keeps
        // only the low 32 bits.
        onPercentage(
            holder.bindingAdapterPosition,
            value.toInt()
        )
    }
}
