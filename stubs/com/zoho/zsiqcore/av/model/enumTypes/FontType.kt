// Stand-in for a class of Zoho SalesIQ's calls core (com.zoho.zsiqcore, SDK not served) that the
// tree's partial copy lacks: the two font kinds FontConfig names. No code in the tree reads them.
package com.zoho.zsiqcore.av.model.enumTypes

sealed class FontType {
    class RobotRegular : FontType()
    class RobotMedium : FontType()
}
