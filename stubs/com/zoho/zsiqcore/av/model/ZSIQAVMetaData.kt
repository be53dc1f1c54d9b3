// Stand-in for a class of Zoho SalesIQ's calls core (com.zoho.zsiqcore, SDK not served) that the
// tree's partial copy lacks: the call metadata ZSIQAVContract takes. No code in the tree reads it.
package com.zoho.zsiqcore.av.model

class ZSIQAVMetaData
