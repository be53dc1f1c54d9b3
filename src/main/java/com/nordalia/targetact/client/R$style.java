/*
 * Holds the resource ids of three themes, applied wherever a style resource id is expected.
 */
package com.nordalia.targetact.client;

public final class R$style {
    public static final int ImageTheme = 2132083065;
    public static final int ModalTheme = 2132083136;
    public static final int WebViewTheme = 2132083893;
}
