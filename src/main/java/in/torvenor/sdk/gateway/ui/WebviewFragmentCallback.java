package in.torvenor.sdk.gateway.ui;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Serves the module activity-result callback (kind 2). Any instance also acts as the
 * pull-to-refresh listener.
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
        // The result object must be an ActivityResult or the cast throws.
        switch (kind) {
            case 2:
                fragment.handleModuleResult((ActivityResult) o);
                return;
        }
    }

    @Override
    public void onRefresh() {
        // Refresh ignores kind and always resets the page to blank.
        fragment.resetUrlToBlank();
    }
}
