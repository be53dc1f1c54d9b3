/*
 * Drives one year-selection row made of a radio button showing a financial year, a divider and a
 * select button. Setters store variables and set a dirty bit, and executeBindings turns those bits
 * into view updates. The radio text follows the row's year, and the radio is checked when that
 * year is the same constant the view model reports as checked. The button and divider show or hide
 * from nullable Booleans, and a click on the button is routed through a numbered callback back
 * into this class, which calls the view model.
 */
package com.elsavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MfCapitalGainYearSelectionLayoutBindingImpl extends MfCapitalGainYearSelectionLayoutBinding implements com.elsavo.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no includes and no id-only views, mapBindings collects just the four tagged views
        // into slots 0 to 3.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback15;

    public MfCapitalGainYearSelectionLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MfCapitalGainYearSelectionLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable is watched, which is why onFieldChange returns
        // false. View-model changes therefore appear only after a setter or invalidateAll.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.view.View) bindings[2]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[1]
            );
        this.btnSelect.setTag(null);
        this.dividerLine.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rbFinancialYr.setTag(null);
        setRootTag(root);
        // listeners
        mCallback15 = new com.elsavo.generated.callback.OnClickListener(this, 1);
        // Sets only the full-rebind bit 0x20, which every mask tested in executeBindings includes,
        // so the first pass updates all views and attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 18: mfFinancialYr, 24: position, 3: buttonVisibility, 5: dividerLineVisibility, 30: viewModel
        if (18 == variableId) {
            setMfFinancialYr((com.elsavo.mutualfund.scenes.portfolio.captial_gains.model.MFCapitalGainFYModel) variable);
        }
        else if (24 == variableId) {
            setPosition((int) variable);
        }
        else if (3 == variableId) {
            setButtonVisibility((java.lang.Boolean) variable);
        }
        else if (5 == variableId) {
            setDividerLineVisibility((java.lang.Boolean) variable);
        }
        else if (30 == variableId) {
            setViewModel((com.elsavo.mutualfund.scenes.portfolio.captial_gains.viewmodel.MFCapitalGainsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMfFinancialYr(@Nullable com.elsavo.mutualfund.scenes.portfolio.captial_gains.model.MFCapitalGainFYModel MfFinancialYr) {
        this.mMfFinancialYr = MfFinancialYr;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setPosition(int Position) {
        // Only stores the value. No dirty bit, notification or rebind follows, and executeBindings
        // never reads it.
        this.mPosition = Position;
    }
    @Override
    public void setButtonVisibility(@Nullable java.lang.Boolean ButtonVisibility) {
        this.mButtonVisibility = ButtonVisibility;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setDividerLineVisibility(@Nullable java.lang.Boolean DividerLineVisibility) {
        this.mDividerLineVisibility = DividerLineVisibility;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.elsavo.mutualfund.scenes.portfolio.captial_gains.viewmodel.MFCapitalGainsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elsavo.mutualfund.scenes.portfolio.captial_gains.model.MFCapitalGainFYModel mfFinancialYr = mMfFinancialYr;
        java.lang.Boolean buttonVisibility = mButtonVisibility;
        java.lang.Boolean dividerLineVisibility = mDividerLineVisibility;
        com.elsavo.mutualfund.scenes.portfolio.captial_gains.viewmodel.MFCapitalGainsViewModel viewModel = mViewModel;
        com.elsavo.mutualfund.services.model.enumeration.MFCapitalGainsYearSelection mfFinancialYrMfCapitalGainsYearSelection = null;
        com.elsavo.mutualfund.services.model.enumeration.MFCapitalGainsYearSelection viewModelCheckedFinancialYear = null;
        boolean mfFinancialYrMfCapitalGainsYearSelectionViewModelCheckedFinancialYear = false;
        int buttonVisibilityBtnSelectVISIBLEBtnSelectGONE = 0;
        int dividerLineVisibilityDividerLineVISIBLEDividerLineGONE = 0;

        // 0x31 covers a change to the row year, a change to the view model or a full rebind, and
        // any of these can change the checked state.
        if ((dirtyFlags & 0x31L) != 0) {
                // Both enum values start as null and are compared by reference, so a null year
                // against a null view model or a null checked year still yields checked true.
                if (mfFinancialYr != null) {
                    // read mfFinancialYr.mfCapitalGainsYearSelection
                    mfFinancialYrMfCapitalGainsYearSelection = mfFinancialYr.getMfCapitalGainsYearSelection();
                }
                if (viewModel != null) {
                    // read viewModel.getCheckedFinancialYear()
                    viewModelCheckedFinancialYear = viewModel.getCheckedFinancialYear();
                }

                // read mfFinancialYr.mfCapitalGainsYearSelection == viewModel.getCheckedFinancialYear()
                mfFinancialYrMfCapitalGainsYearSelectionViewModelCheckedFinancialYear = (mfFinancialYrMfCapitalGainsYearSelection) == (viewModelCheckedFinancialYear);
        }
        // 0x24 means buttonVisibility changed or a full rebind. safeUnbox turns a null Boolean
        // into false, so for example null gives View.GONE.
        if ((dirtyFlags & 0x24L) != 0) {
                boolean buttonVisible = androidx.databinding.ViewDataBinding.safeUnbox(buttonVisibility);
                if ((dirtyFlags & 0x24L) != 0) {
                    dirtyFlags |= buttonVisible ? 0x200L : 0x100L;
                }

                // read buttonVisibility ? View.VISIBLE : View.GONE
                buttonVisibilityBtnSelectVISIBLEBtnSelectGONE = buttonVisible ? View.VISIBLE : View.GONE;
        }
        // The divider follows the same rule under mask 0x28: true shows it, while false or null
        // gives GONE.
        if ((dirtyFlags & 0x28L) != 0) {
                boolean dividerLineVisible = androidx.databinding.ViewDataBinding.safeUnbox(dividerLineVisibility);
                if ((dirtyFlags & 0x28L) != 0) {
                    dirtyFlags |= dividerLineVisible ? 0x80L : 0x40L;
                }

                // read dividerLineVisibility ? View.VISIBLE : View.GONE
                dividerLineVisibilityDividerLineVISIBLEDividerLineGONE = dividerLineVisible ? View.VISIBLE : View.GONE;
        }

        // Only a full rebind sets the listener; because the same mCallback15 is reused, later
        // passes need not touch it.
        if ((dirtyFlags & 0x20L) != 0) {

            this.btnSelect.setOnClickListener(mCallback15);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            this.btnSelect.setVisibility(buttonVisibilityBtnSelectVISIBLEBtnSelectGONE);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            this.dividerLine.setVisibility(dividerLineVisibilityDividerLineVISIBLEDividerLineGONE);
        }
        // The radio text depends only on the row year, so a view-model change alone (0x10) does
        // not rewrite it.
        if ((dirtyFlags & 0x21L) != 0) {

            com.elsavo.mutualfund.scenes.portfolio.captial_gains.bindingadapter.BindingAdapterKt.setTextContentWithYear(this.rbFinancialYr, mfFinancialYrMfCapitalGainsYearSelection);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // Pushes the comparison computed above; CompoundButtonBindingAdapter.setChecked skips
            // the call when the button already has that state.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.rbFinancialYr, mfFinancialYrMfCapitalGainsYearSelectionViewModelCheckedFinancialYear);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.elsavo.mutualfund.scenes.portfolio.captial_gains.viewmodel.MFCapitalGainsViewModel viewModel = mViewModel;



        // mViewModel is read at click time, so the most recently set view model handles the click,
        // and with none set the click does nothing. sourceId is not examined because only one
        // callback exists.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onFinancialYearSelectionClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mfFinancialYr
        flag 2 (0x4L): buttonVisibility
        flag 3 (0x8L): dividerLineVisibility
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
