/*
 * Fixed set of named environments, each holding a display label that getValue returns unchanged.
 */
package com.elsavo.commonComponents

enum class Environment(private val value: String) {
    MUTUAL_FUND("Mutual Fund"),
    EQUITY("Equity"),
    EQUITY_WEB_SOCKET("Equity WebSocket"),
    MF_REVAMP("MF Revamp"),
    ACCESS_TOKEN("Access Token"),
    TOOLS("Tools"),
    COMMUNICATION("Communication");

    fun getValue(): String {
        return value
    }
}
