// Stand-in for a class of the gateway SDK (in.torvenor.sdk.gateway) that its partial copy in the
// tree lacks: the result held by LastState. No code in the tree reads its fields.
package `in`.torvenor.sdk.gateway.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class SuccessResult : Serializable
