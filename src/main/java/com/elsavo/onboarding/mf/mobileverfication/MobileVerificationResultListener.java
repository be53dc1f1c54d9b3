package com.elsavo.onboarding.mf.mobileverfication;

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
        MobileVerificationScreenKt$MobileVerificationScreen$3.handleSuccess((Function1) this.target, result);
    }

    @Override
    public void onFailure(Exception exc) {
        // The same field is cast to MutableState here, so one instance serves only one role.
        MobileVerificationScreenKt$MobileVerificationScreen$3.handleFailure((MutableState) this.target, exc);
    }
}
