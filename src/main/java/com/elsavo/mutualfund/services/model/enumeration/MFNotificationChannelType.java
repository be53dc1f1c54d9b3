/*
 * Holds a notification channel name in an immutable field and defines the four accepted channel
 * strings.
 */
package com.elsavo.mutualfund.services.model.enumeration;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * String constants for the notification channels.
 * channel - a string representing the notification channel
 */
public class MFNotificationChannelType {
    public final String channel;

    /**
     * Lint checks String values annotated with this against the four constants; the annotation is
     * dropped after compilation, and the constructor accepts any string.
     */
    @StringDef({EMAIL, SMS, WHATSAPP, INSTAGRAM})
    @Retention(RetentionPolicy.SOURCE)
    public @interface MFNotificationChannelDef {
    }

    public static final String EMAIL = "email";
    public static final String SMS = "sms";
    public static final String WHATSAPP = "whatsapp";
    public static final String INSTAGRAM = "instagram";

    public MFNotificationChannelType(String notificationType) {
        this.channel = notificationType;
    }
}
