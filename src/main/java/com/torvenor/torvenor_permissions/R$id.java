/*
 * Holds generated view id constants for the allow button, deny button and rationale view.
 */
package com.torvenor.torvenor_permissions;

public final class R$id {
    public static final int buttonAllow = 2131362349;
    public static final int buttonDeny = 2131362353;
    public static final int permissionRationale = 2131364332;
}
