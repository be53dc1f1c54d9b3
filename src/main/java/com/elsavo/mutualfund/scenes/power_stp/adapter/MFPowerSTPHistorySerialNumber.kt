@file:JvmName("MFPowerSTPHistoryRvAdapterKt")

package com.elsavo.mutualfund.scenes.power_stp.adapter

// Running serial number shared by the history rows
var srlNo = 1;
