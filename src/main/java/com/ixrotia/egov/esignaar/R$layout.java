/*
 * Maps each layout resource to an int constant of the kind setContentView or a LayoutInflater
 * accepts; the values climb in the names' alphabetical order and none repeat, so each constant
 * selects a different layout.
 */
package com.ixrotia.egov.esignaar;

public final class R$layout {
    public static final int activation = 2131558431;
    public static final int activity_bt_discovery = 2131558435;
    public static final int activity_face_authentication = 2131558447;
    public static final int activity_iris_authentication = 2131558454;
    public static final int activity_otp = 2131558466;
    public static final int biometricactivity = 2131558492;
    public static final int esignnsdlactivity = 2131558590;
    public static final int force_exit_dialog = 2131558618;
    public static final int iris_device_dialog = 2131558897;
    public static final int list_view_item_devices = 2131558983;
    public static final int withoutotgsupportbiometricactivity = 2131559435;
}
