package com.elsavo.onboarding.mf.nominee.nomineeState

/**
 *  A UI STATE TO DETERMINE WHAT KIND OF GUARDIAN NAME ERROR OCCURRED
 */
enum class GuardianNameErrorType {
    EMPTY,
    INVALID_NAME,
    /**
     * These two flag a guardian name matching the investor's or nominee's.
     */
    SAME_AS_INVESTOR,
    SAME_AS_NOMINEE,
    INVALID_FORMAT
}
