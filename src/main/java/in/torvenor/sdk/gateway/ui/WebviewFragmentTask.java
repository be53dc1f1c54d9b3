/*
 * Runnable that, when run, passes its text to one of two static WebviewFragment notifications,
 * chosen by kind.
 */
package in.torvenor.sdk.gateway.ui;

public final class WebviewFragmentTask implements Runnable {
    public final WebviewFragment fragment;
    public final String text;
    public final int kind;

    public WebviewFragmentTask(WebviewFragment fragment, int kind, String text) {
        this.kind = kind;
        this.fragment = fragment;
        this.text = text;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                WebviewFragment.notifyEsignComplete(fragment, text);
                return;
            // Every kind other than 0 takes the UPI-failure path.
            default:
                WebviewFragment.notifyUpiFailure(fragment, text);
                return;
        }
    }
}
