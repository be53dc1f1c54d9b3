/*
 * Holds the generated layout resource id for the rationale layout.
 */
package com.torvenor.torvenor_permissions;

public final class R$layout {
    public static final int rationale_layout = 2131559228;
}
