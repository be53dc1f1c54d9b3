/*
 * Pairs the regular and medium font types into one font setting.
 */
package com.zoho.zsiqcore.av.config

import com.zoho.zsiqcore.av.model.enumTypes.FontType

data class FontConfig(val robotRegular: FontType.RobotRegular,val robotMedium: FontType.RobotMedium)
