// Stand-in for a class of Zoho SalesIQ's calls core (com.zoho.zsiqcore, SDK not served) that the
// tree's partial copy lacks: the RTCP data of a started call. No code in the tree reads it.
package com.zoho.zsiqcore.av.model

class ZSIQAVRtcpData
