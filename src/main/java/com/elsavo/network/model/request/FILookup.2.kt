package com.elsavo.network.model.request

/**
 * Lookups with no values are dropped; a repeated key keeps its last entry.
 */
fun List<FILookup>.toKeyValueMap(): Map<String, List<FICommonLookupValue>> {
    return this.filter { it.values.isNotEmpty() }
        .associate { it.key to it.values }
}
