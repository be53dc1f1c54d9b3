/*
 * Declares a listener that receives named events together with their attribute maps.
 */
package com.nordalia.targetact.client;

import java.util.Map;

public interface NordaliaEventsCallBack {

    void onNordaliaEvent(String eventName, Map<String, Object> eventAttributes);
}
