package com.elsavo.onboarding.mf.mobileverfication;

import android.app.PendingIntent;

import androidx.compose.runtime.MutableState;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

// Holds a Function1 when used as a success listener, a MutableState when used as a failure listener.
public final class MobileVerificationResultListener implements OnSuccessListener, OnFailureListener {
    public final Object target;

    public MobileVerificationResultListener(Object target) {
        this.target = target;
    }

    @Override
    public void onSuccess(Object result) {
        // target must be a Function1 here; any other type throws ClassCastException.
        PhoneNumberHintRequest.invokeSuccessCallback((Function1) this.target, (PendingIntent) result);
    }

    @Override
    public void onFailure(Exception exc) {
        // The same field is cast to MutableState here, so one instance serves only one role.
        PhoneNumberHintRequest.handleHintFailure((MutableState) this.target, exc);
    }
}
