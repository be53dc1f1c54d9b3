// Stand-in for Zoho SalesIQ Mobilisten's com.zoho.commons.InitConfig (the SDK is served by no
// registry here; the tree holds only parts of it): the init options the app hands to
// ZohoSalesIQ.init. The app sets none, so it holds only the font map the SDK would read.
package com.zoho.commons;

import java.util.HashMap;
import java.util.Map;

public class InitConfig {
    private final Map<Integer, String> fonts = new HashMap<>();

    public InitConfig setFont(int fontType, String path) {
        fonts.put(fontType, path);
        return this;
    }

    public Map<Integer, String> getFonts() {
        return fonts;
    }
}
