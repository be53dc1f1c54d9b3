/*
 * Callback fired when the session is logged out; it takes no arguments.
 */
package com.elsavo.session_timeout;

public interface LogoutListener {
    void onSessionLogout();
}
