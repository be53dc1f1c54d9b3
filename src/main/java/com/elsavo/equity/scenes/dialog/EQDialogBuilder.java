/*
 * Fluent builder that collects text, colours, typefaces, an icon and a positive button for an
 * EQDialog. Each setter stores one value and returns this for chaining. build creates a new dialog
 * from the current values and then attaches the positive button.
 */
package com.elsavo.equity.scenes.dialog;

import android.content.Context;
import android.graphics.Typeface;

public class EQDialogBuilder {
    /**
     * Holds a colour resource id, not a colour value; it defaults to the platform's white, and no
     * setter here changes it.
     */
    private int backgroundColor = android.R.color.white;
    private final Context context;
    private boolean isCancelable;
    private String okButtonLabel;
    private EQDialogClickListener okListener;
    private String emailTo;
    private String title;
    private String subtitle;

    private Typeface titleTf;
    private Typeface subTitleTf;
    private String summary;
    private int customIcon;
    private int headerTextColor;
    private int descriptionTextColor;

    public EQDialogBuilder(Context context) {
        this.context = context;
    }

    public EQDialog build() {

        // Unset fields reach the constructor as Java defaults: null for strings and typefaces,
        // false for cancelable, and 0 for the icon and both text colours.
        EQDialog eqDialog =  new EQDialog(context,
                backgroundColor,emailTo,title,subtitle,titleTf,
                subTitleTf,isCancelable,customIcon,headerTextColor,
                descriptionTextColor
                );

        // Called on every build, so without a setPositiveButton call both the label and the
        // listener passed here are null.
        eqDialog.setPositive(okButtonLabel, okListener);

        return eqDialog;
    }

    public EQDialogBuilder setCancelable(boolean cancelable) {
        this.isCancelable = cancelable;
        return this;
    }

    public EQDialogBuilder setCustomIcon(int customIcon) {
        this.customIcon = customIcon;
        return this;
    }

    public EQDialogBuilder setEmail(String email) {
        this.emailTo = email;
        return this;
    }

    public EQDialogBuilder setPositiveButton(String okButtonLabel, EQDialogClickListener okListener) {
        this.okListener = okListener;
        this.okButtonLabel = okButtonLabel;
        return this;
    }

    public EQDialogBuilder setSubTitle(String subTitle) {
        this.subtitle = subTitle;
        return this;
    }

    public EQDialogBuilder setSubTitleColor(int subTitleColor) {
        this.descriptionTextColor = subTitleColor;
        return this;
    }


    public EQDialogBuilder setSummary(String summary) {
        this.summary = summary;
        return this;
    }


    public EQDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }


    public EQDialogBuilder setTitleColor(int titleColor) {
        this.headerTextColor = titleColor;
        return this;
    }


}
