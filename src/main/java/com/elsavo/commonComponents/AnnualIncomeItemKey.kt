package com.elsavo.commonComponents

// Content type of a list row: the item is read, but every row shares the default (null) type.
class AnnualIncomeItemKey(private val items: List<*>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Reading the item throws for an index outside the list.
        items[index]
        return null
    }
}
