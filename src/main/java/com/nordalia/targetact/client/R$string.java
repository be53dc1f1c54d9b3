/*
 * Holds the resource id of the SDK version string, which is read through Resources.getString.
 */
package com.nordalia.targetact.client;

public final class R$string {
    public static final int sdk_version = 2132021537;
}
