package com.elsavo.upi.bo;

import java.util.LinkedHashMap;

/**
 * One entry of the payment request's "whitelistedAccnts" list. No code reads its fields; it is only
 * serialized back to JSON (UPIPaymentRequestBo.getWhitelistedAccnts), so it keeps every field the
 * server sent, by name, as Gson parsed it.
 */
public class WhitelistedAccnts extends LinkedHashMap<String, Object> {
}
