/*
 * The activity component implements this, and the Hilt base class casts to it once to inject.
 */
package com.elsavo.dashboard.nominee;

/**
 * Injector for {@link NomineeWebViewActivity}.
 */
public interface NomineeWebViewActivity_GeneratedInjector {
    void injectNomineeWebViewActivity(NomineeWebViewActivity nomineeWebViewActivity);
}
