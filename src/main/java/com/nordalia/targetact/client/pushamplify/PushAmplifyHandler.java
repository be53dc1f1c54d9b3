package com.nordalia.targetact.client.pushamplify;

import android.content.Context;
import android.os.Bundle;

/**
 * Interface that must be implemented by
 *   any receiver of silent pushes from PushAmplify
 */
public interface PushAmplifyHandler {

	/**
	 * Return true only when the push was handled; getPushes then marks it received on the server.
	 */
	boolean onMessageReceived(Context context, Bundle data);

}
