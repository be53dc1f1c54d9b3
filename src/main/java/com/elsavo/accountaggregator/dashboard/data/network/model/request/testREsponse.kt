/*
 * Declares an empty class with no properties or behavior.
 */
package com.elsavo.accountaggregator.dashboard.data.network.model.request

class testREsponse() {
}
