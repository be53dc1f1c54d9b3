package com.elsavo.dashboard.nominee.bottomsheet;

import com.elsavo.dashboard.viewmodel.FIDashboardViewModel;
import com.google.android.material.motion.MaterialBackOrchestrator;

/** Shared runnable; {@code id} selects which target's task to run. */
public final class NomineeBottomSheetRunnable implements Runnable {
    /**
     * Each id fixes both the handler and the type target must have. Ids are shared across
     * unrelated screens, so renumbering a case changes what every creator passing that number
     * runs.
     */
    public final int id;
    /**
     * Held as Object and cast only in run. A target of the wrong type for its id is accepted here
     * and fails with ClassCastException only when the task runs.
     */
    public final Object target;

    public NomineeBottomSheetRunnable(Object target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void run() {
        // Only ids 5 and 25 have a case; any other id does nothing.
        switch (this.id) {
            case 5:
                FIDashboardViewModel.retryAccountAggregationSummary((FIDashboardViewModel) this.target);
                return;
            // Calls the orchestrator directly instead of going through a static helper.
            case 25:
                ((MaterialBackOrchestrator) this.target).startListeningForBackCallbacksWithPriorityOverlay();
                return;
        }
    }
}
