/*
 * A single class that implements six callback interfaces from Play services, Material and
 * Firebase, plus a set of unrelated static helpers. The kind field affects only onFailure and
 * extract; the other four callbacks delegate the same way whatever the kind. The static helpers
 * share no state with instances or with each other. Most of them add extra integers to a size
 * computed by a library call, attach a property to an encoder field descriptor, or forward a
 * string.
 */
package com.elsavo.mutualfund.scenes.dialog;

import com.elsavo.onboarding.mf.welcome.EmailVerificationScreenKt;
import com.elsavo.util.GoogleSignInUtil;

public final class DialogEventHandler implements com.google.android.gms.tasks.OnFailureListener, com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy, com.google.android.gms.tasks.OnCompleteListener, com.google.android.material.shape.ShapeAppearanceModel.CornerSizeUnaryOperator, com.google.android.material.textfield.TextInputLayout.LengthCounter, com.google.firebase.platforminfo.LibraryVersionComponent.VersionExtractor {
    /**
     * Set once at construction. Only the values 0 (in onFailure) and 28 (in extract) are tested.
     */
    public final int kind;

    public DialogEventHandler(int i) {
        this.kind = i;
    }

    @Override
    public void onFailure(Exception exc) {
        // Kind 0 routes the exception to the OTP bottom sheet. Any other kind routes it to the
        // email verification screen.
        if (this.kind != 0) {
            EmailVerificationScreenKt.onSmsRetrieverFailure(exc);
        } else {
            MFOtpBottomSheetKt.logSmsFailure(exc);
        }
    }

    @Override
    public void onConfigureTab(com.google.android.material.tabs.TabLayout.Tab tab, int i) {
        // Ignores kind. The tab and its position go straight to the scheme detail screen's tab
        // setup.
        com.elsavo.mutualfund.scenes.scheme_detail.view.MFSchemeDetailFragment.configureTab(tab, i);
    }

    @Override
    public void onComplete(com.google.android.gms.tasks.Task task) {
        // Ignores kind. Every completed task is handed to the sign-in utility, whatever the
        // outcome of the task.
        GoogleSignInUtil.onSignOutComplete(task);
    }

    @Override
    public com.google.android.material.shape.CornerSize apply(com.google.android.material.shape.CornerSize cornerSize) {
        // The input corner size is passed unchanged to the library helper, and its result is
        // returned.
        return com.google.android.material.carousel.MaskableFrameLayout.a(cornerSize);
    }

    @Override
    public int countLength(android.text.Editable editable) {
        // The returned count comes entirely from the library helper; nothing here changes the
        // editable.
        return com.google.android.material.textfield.TextInputLayout.b(editable);
    }

    @Override
    public String extract(Object obj) {
        // Kind 28 uses the c helper, and every other kind uses b. In both cases obj is cast to
        // Context first, so any other type throws ClassCastException.
        if (this.kind != 28) {
            return com.google.firebase.FirebaseCommonRegistrar.b((android.content.Context) obj);
        }
        return com.google.firebase.FirebaseCommonRegistrar.c((android.content.Context) obj);
    }

    public static void invokeItemIndex(com.elsavo.network.model.enumeration.DocumentUploadItems documentUploadItems, kotlin.jvm.functions.Function1 callback) {
        // Boxes the item's index and passes it to the callback; the callback's return value is
        // dropped.
        callback.invoke(Integer.valueOf(documentUploadItems.getItemIndex()));
    }

    public static void launchEffect(androidx.compose.runtime.Composer composer, Boolean key, kotlin.jvm.functions.Function2 effect, androidx.compose.runtime.Composer effectComposer, int i) {
        // This ends one group before the effect and another after it. The caller must therefore
        // have two replaceable groups open on composer, or the composer's group balance breaks.
        // LaunchedEffect restarts its effect whenever key changes.
        composer.endReplaceableGroup();
        // The effect runs under effectComposer, which can be a different composer from the one
        // whose groups are closed.
        androidx.compose.runtime.EffectsKt.LaunchedEffect(key, effect, effectComposer, i);
        composer.endReplaceableGroup();
    }

    public static void logDebug(com.google.android.gms.measurement.internal.zzgd service, String str) {
        // Passes str through a chain of calls on the service; all three helpers differ only in the
        // middle call (zzd, zzk or zzj).
        service.zzaA().zzd().zza(str);
    }

    public static void logError(com.google.android.gms.measurement.internal.zzgd service, String str) {
        service.zzaA().zzk().zza(str);
    }

    public static void logWarning(com.google.android.gms.measurement.internal.zzgd service, String str) {
        service.zzaA().zzj().zza(str);
    }

    public static void pushTargetEvent(String str, String str2, com.nordalia.targetact.client.TargetActClient targetActClient, org.json.JSONObject eventData) {
        // The event name is str followed directly by str2, with no separator. For example, "sip_"
        // and "cancel" give "sip_cancel".
        targetActClient.pushEvent(new StringBuilder(str).append(str2).toString(), eventData);
    }

    public static String buildWithNumber(int capacity, int number, String text) {
        // The capacity only sizes the builder at the start; the result is text followed by number.
        // For example, (16, 5, "id") gives "id5".
        return new StringBuilder(capacity).append(text).append(number).toString();
    }

    // Validates the argument count for the command, then returns the requested argument
    public static Object getCheckedArgument(com.google.android.gms.internal.measurement.zzbl command, int count, java.util.List args, int index) {
        com.google.android.gms.internal.measurement.zzh.zzh(command.name(), count, args);
        // If index is not below args.size(), List.get throws IndexOutOfBoundsException.
        return args.get(index);
    }

    public static int scaledOffset(int i, int i2, int i3) {
        // The quotient is computed twice with integer division, then doubled and added to i3. For
        // example, (7, 2, 1) gives 3 + 3 + 1 = 7. If i2 is zero, ArithmeticException is thrown.
        return (i / i2) + (i / i2) + i3;
    }

    public static int sumCodedUInt32Size(int i, int i2, int i3, int i4) {
        // The protobuf call returns the varint byte length of i, read as unsigned. For example,
        // 300 takes 2 bytes, so (300, 1, 2, 3) gives 8. Negative values take the full 5 bytes.
        return com.google.crypto.tink.shaded.protobuf.CodedOutputStream.computeUInt32SizeNoTag(i) + i2 + i3 + i4;
    }

    public static int sumFieldSize(int i, int i2, int i3) {
        // The result is the library value for i plus i2 and i3. It has the same shape as
        // sumFixed64Size, which differs only by adding one more term.
        return com.google.android.gms.internal.measurement.zzki.zzx(i) + i2 + i3;
    }

    public static int sumFixed32Size(int i, int i2, int i3) {
        return com.google.android.gms.internal.firebase_auth_api.zzagl.zzA(i) + i2 + i3;
    }

    public static int sumFixed64Size(int i, int i2, int i3, int i4) {
        return com.google.android.gms.internal.measurement.zzki.zzx(i) + i2 + i3 + i4;
    }

    public static int sumSInt32Size(int i, int i2, int i3, int i4) {
        return com.google.android.recaptcha.internal.zzfk.zzy(i) + i2 + i3 + i4;
    }

    public static int sumSizeWithEncoding(int i, int i2, int i3) {
        // Calls the same library method as sumSInt32Size, with one fewer term added.
        return com.google.android.recaptcha.internal.zzfk.zzy(i) + i2 + i3;
    }

    public static int sumSizeWithTag(int i, int i2, int i3) {
        // Calls the same library method as sumTaggedSize, with one fewer term added.
        return com.google.android.gms.internal.icing.zzcm.zzw(i) + i2 + i3;
    }

    public static int sumTaggedSize(int i, int i2, int i3, int i4) {
        return com.google.android.gms.internal.icing.zzcm.zzw(i) + i2 + i3 + i4;
    }

    public static int sumUInt32Size(int i, int i2, int i3) {
        return com.google.android.gms.internal.gtm.zzuq.zzD(i) + i2 + i3;
    }

    public static com.google.android.gms.dynamic.IObjectWrapper readObjectWrapper(android.os.Parcel parcel) {
        // The binder has to be read before recycle, because recycle returns the parcel to
        // Android's pool. The caller must not touch the parcel after this call.
        com.google.android.gms.dynamic.IObjectWrapper wrapper = com.google.android.gms.dynamic.IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return wrapper;
    }

    public static com.google.firebase.encoders.FieldDescriptor withBooleanProperty(int i, com.google.firebase.encoders.FieldDescriptor.Builder builder) {
        // Each of these three helpers follows the same steps: create a property object, store i in
        // it, attach the built property to the builder, and build the descriptor. Only the class
        // of the property object differs.
        com.google.android.gms.internal.mlkit_vision_face.zzcq protoProperty = new com.google.android.gms.internal.mlkit_vision_face.zzcq();
        protoProperty.zza(i);
        return builder.withProperty(protoProperty.zzb()).build();
    }

    public static com.google.firebase.encoders.FieldDescriptor withIntEncoding(int i, com.google.firebase.encoders.FieldDescriptor.Builder builder) {
        com.google.android.gms.internal.mlkit_common.zzbh protoProperty = new com.google.android.gms.internal.mlkit_common.zzbh();
        protoProperty.zza(i);
        return builder.withProperty(protoProperty.zzb()).build();
    }

    public static com.google.firebase.encoders.FieldDescriptor withLongProperty(int i, com.google.firebase.encoders.FieldDescriptor.Builder builder) {
        com.google.android.gms.internal.mlkit_vision_common.zzae protoProperty = new com.google.android.gms.internal.mlkit_vision_common.zzae();
        protoProperty.zza(i);
        return builder.withProperty(protoProperty.zzb()).build();
    }
}
