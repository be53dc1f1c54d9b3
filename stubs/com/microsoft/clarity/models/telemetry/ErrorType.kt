// Stand-in for Microsoft Clarity's telemetry error kinds (not served): the value the tree's copy uses.
package com.microsoft.clarity.models.telemetry

enum class ErrorType { Initialization }
