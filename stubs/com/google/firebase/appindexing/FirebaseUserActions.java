// Stand-in for Firebase App Indexing's FirebaseUserActions (firebase-appindexing not served): keeps
// the actions started and not yet ended; nothing is sent to an index.
package com.google.firebase.appindexing;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class FirebaseUserActions {
    private static FirebaseUserActions instance;
    private final Set<Action> open = Collections.synchronizedSet(new LinkedHashSet<>());

    public static synchronized FirebaseUserActions getInstance(Context context) {
        if (instance == null) instance = new FirebaseUserActions();
        return instance;
    }

    public Task<Void> start(Action action) {
        open.add(action);
        return Tasks.forResult(null);
    }

    public Task<Void> end(Action action) {
        open.remove(action);
        return Tasks.forResult(null);
    }

    public Set<Action> getOpenActions() {
        return open;
    }
}
