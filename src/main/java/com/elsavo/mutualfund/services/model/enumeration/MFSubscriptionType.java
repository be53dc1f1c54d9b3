/*
 * Wraps a subscription action string and defines its two allowed values.
 */
package com.elsavo.mutualfund.services.model.enumeration;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Enumeration for the Subscription Status
 * type - a String property
 */
public class MFSubscriptionType {
    public final String type;

    @StringDef({SUBSCRIBE, UNSUBSCRIBE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface MFSubscriptionTypeDef{}

    public static final String SUBSCRIBE = "subscribe";

    public static final String UNSUBSCRIBE = "unsubscribe";

    /**
     * Stores the argument as given; only lint, through the source-retained StringDef, ties it to
     * the two constants.
     */
    public MFSubscriptionType(String type) {
        this.type = type;
    }
}
