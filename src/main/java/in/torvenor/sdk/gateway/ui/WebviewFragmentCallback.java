package in.torvenor.sdk.gateway.ui;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * One class serves several activity-result callbacks, chosen by kind. Any instance also acts as
 * the pull-to-refresh listener.
 */
public final class WebviewFragmentCallback implements ActivityResultCallback,
        SwipeRefreshLayout.OnRefreshListener {
    public final WebviewFragment fragment;
    public final int kind;

    public WebviewFragmentCallback(WebviewFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(Object o) {
        // Kinds 1 to 3 pick a handler. Every other value, 0 included, goes to the file chooser.
        // The result object must be an ActivityResult or the cast throws.
        switch (kind) {
            case 1:
                WebviewFragment.onLocationPermissionResult(fragment, (ActivityResult) o);
                return;
            case 2:
                WebviewFragment.handleModuleResult(fragment, (ActivityResult) o);
                return;
            case 3:
                WebviewFragment.onFileSaveResult(fragment, (ActivityResult) o);
                return;
            default:
                WebviewFragment.onFileChooserResult(fragment, (ActivityResult) o);
                return;
        }
    }

    @Override
    public void onRefresh() {
        // Refresh ignores kind and always resets the page to blank.
        WebviewFragment.resetUrlToBlank(fragment);
    }
}
