/*
 * Implements the STP edit confirmation binding: it locates every view once, keeps a bit mask of
 * which variables changed, and on each binding pass copies values into the views. Those values
 * come from the current STP UI model and the edit request. Setters store a variable, set its dirty
 * bit and request a rebind; executeBindings later takes and clears the mask and updates only the
 * view groups whose bits are set. The model feeds the scheme names, categories and logos. The
 * request feeds the dividend type, amount, installment count, date text and divider lines. The
 * mask is read and written only while synchronized on the instance.
 */
package com.elsavo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fiadvisor.R;
import com.elsavo.mutualfund.scenes.current_stp_edit.model.MFCurrentSTPUIModel;
import com.elsavo.mutualfund.services.model.MFSTPEditRequest;

public class FragmentStpEditConfirmBindingImpl extends FragmentStpEditConfirmBinding {

  /**
   * No included layouts are registered for tag-based mapping, so the loader include is located
   * through its id entry in sViewsWithIds instead.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps view ids to slots in the bindings array that mapBindings fills. Slots 17 to 33 come from
   * this table, while slots 0 to 16 hold the views whose tags the constructor clears.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.card_container, 19);
    sViewsWithIds.put(R.id.cl_investment_basket, 20);
    sViewsWithIds.put(R.id.guideline, 21);
    sViewsWithIds.put(R.id.divider, 22);
    sViewsWithIds.put(R.id.tv_mf_transfer_to, 23);
    sViewsWithIds.put(R.id.v_line, 24);
    sViewsWithIds.put(R.id.v_line2, 25);
    sViewsWithIds.put(R.id.tv_number_installment, 26);
    sViewsWithIds.put(R.id.stp_info, 27);
    sViewsWithIds.put(R.id.stp_instructions, 28);
    sViewsWithIds.put(R.id.tv_associated, 29);
    sViewsWithIds.put(R.id.mf_agree, 30);
    sViewsWithIds.put(R.id.rb_checked, 31);
    sViewsWithIds.put(com.facebook.R.id.content, 32);
    sViewsWithIds.put(R.id.btn_proceed, 33);
    sViewsWithIds.put(R.id.il_loader, 17);
    sViewsWithIds.put(R.id.scrollview, 18);
  }

  /**
   * This LinearLayout at slot 1 has no public field, and in this class it is used only to clear
   * its tag.
   */
  @NonNull
  private final LinearLayout mboundView1;

  // 0x2: mfCurrentSTPUIModel, 0x4: mfStpEditRequest, 0x8: invalidate all
  private long mDirtyFlags = -1L;

  /**
   * 34 is the highest slot index used, 33, plus one, so every mapped view gets a place in the
   * array.
   */
  public FragmentStpEditConfirmBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
  }

  /**
   * Passes 0 as the local field count because no variable here is a tracked observable field. The
   * ilLoader slot is wrapped in its own binding only when a view was found there; otherwise null
   * is passed.
   */
  private FragmentStpEditConfirmBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatButton) bindings[33]
        , (androidx.cardview.widget.CardView) bindings[19]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[32]
        , (android.view.View) bindings[22]
        , (androidx.constraintlayout.widget.Guideline) bindings[21]
        , bindings[17] != null ? IncludeViewLoadingIndicatorBinding.bind((android.view.View) bindings[17]) : null
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.appcompat.widget.AppCompatCheckBox) bindings[31]
        , (android.widget.ScrollView) bindings[18]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[27]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (android.view.View) bindings[24]
        , (android.view.View) bindings[25]
        , (android.view.View) bindings[11]
        , (android.view.View) bindings[14]
        );
    // These views were matched through layout tags, and each tag is cleared once the view sits in
    // its field.
    this.ivSipTransferLogo.setTag(null);
    this.ivToSipTransferLogo.setTag(null);
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.parentLayout.setTag(null);
    this.tvDividendType.setTag(null);
    this.tvDividendTypeValue.setTag(null);
    this.tvMonthlyAmount.setTag(null);
    this.tvMonthlyAmountValue.setTag(null);
    this.tvNumberInstallmentValue.setTag(null);
    this.tvSipTransferSchemeName.setTag(null);
    this.tvStpDate.setTag(null);
    this.tvStpDateValue.setTag(null);
    this.tvToScheme.setTag(null);
    this.tvToSchemeSchemeCategory.setTag(null);
    this.tvTransferSipSchemeCategory.setTag(null);
    this.vLine3.setTag(null);
    this.vLine4.setTag(null);
    // Marks root as belonging to this binding so later lookups on that view can find it.
    // invalidateAll then makes the first pass fill every view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigning exactly 8 replaces any pending bits. Bit 8 is inside both masks used in
      // executeBindings, 0xa and 0xc, so both view groups are rebound.
      mDirtyFlags = 8L;
    }
    // Only schedules a pass; the views change when executeBindings runs.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // A nonzero mask means a setter or invalidateAll ran since the last pass, because
      // executeBindings resets the mask to 0.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * With a local field count of 0 no observable field is registered, so there is no change to
   * react to.
   */
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Lets generic code set a variable by id. Ids 17 and 19 match the ones the two setters below
   * pass to notifyPropertyChanged, and any other id returns false so the caller knows this layout
   * lacks that variable.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (32 == variableId) {
      setVisibility((java.lang.Boolean) variable);
    }
    else if (17 == variableId) {
      setMfCurrentSTPUIModel((com.elsavo.mutualfund.scenes.current_stp_edit.model.MFCurrentSTPUIModel) variable);
    }
    else if (19 == variableId) {
      setMfStpEditRequest((com.elsavo.mutualfund.services.model.MFSTPEditRequest) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVisibility(@Nullable Boolean Visibility) {
    this.mVisibility = Visibility;
  }

  /**
   * The model is stored before bit 0x2 is set, so the pass that requestRebind triggers reads the
   * new value. For example, mask 0x2 gives 0x2 & 0xa = 0x2 but 0x2 & 0xc = 0, so only the
   * scheme-detail views are rebound.
   */
  @Override
  public void setMfCurrentSTPUIModel(@Nullable MFCurrentSTPUIModel MfCurrentSTPUIModel) {
    this.mMfCurrentSTPUIModel = MfCurrentSTPUIModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    // Listeners registered for this property are told it changed, and then a binding pass is
    // scheduled.
    notifyPropertyChanged(17);
    super.requestRebind();
  }

  /**
   * Bit 0x4 makes 0x4 & 0xc nonzero and 0x4 & 0xa zero, so only the request-driven views are
   * rebound.
   */
  @Override
  public void setMfStpEditRequest(@Nullable MFSTPEditRequest MfStpEditRequest) {
    this.mMfStpEditRequest = MfStpEditRequest;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(19);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Copies and clears the mask in one locked step. A setter that runs during this pass therefore
    // sets fresh bits and schedules another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Both variables are read once into locals, so the whole pass works on one model and one
    // request even if a setter replaces them meanwhile.
    com.elsavo.mutualfund.scenes.current_stp_edit.model.MFCurrentSTPUIModel mfCurrentSTPUIModel = mMfCurrentSTPUIModel;
    java.lang.String mfCurrentSTPUIModelSourceSchemeAmcCode = null;
    java.lang.String mfCurrentSTPUIModelTargetSchemeName = null;
    com.elsavo.mutualfund.services.model.enumeration.MFSTPFrequency mfStpEditRequestFrequency = null;
    java.lang.Integer mfStpEditRequestStpDate = null;
    java.lang.String mfCurrentSTPUIModelTargetSchemeCategory = null;
    java.lang.String mfCurrentSTPUIModelSourceSchemeCategory = null;
    com.elsavo.mutualfund.services.model.MFSTPEditRequest mfStpEditRequest = mMfStpEditRequest;
    java.lang.String mfCurrentSTPUIModelTargetSchemeAmcCode = null;
    int mfStpEditRequestInstallment = 0;
    java.lang.String mfCurrentSTPUIModelSourceSchemeName = null;
    java.lang.String mfStpEditRequestStpDay = null;
    double mfStpEditRequestAmount = 0;
    com.elsavo.mutualfund.services.model.enumeration.MFDividendOption mfStpEditRequestDividendType = null;
    java.lang.String stringValueOfMfStpEditRequestInstallment = null;
    java.lang.String mfStpEditRequestDividendTypeValue = null;
    boolean mfStpEditRequestDividendTypeNull = false;
    int visibilityTvDividendTypeVISIBLEViewGONE = 0;

    if ((dirtyFlags & 0xaL) != 0) {
        // With a null model all six strings stay null, and the logos and text views are still
        // bound, with null.
        if (mfCurrentSTPUIModel != null) {
          // read mfCurrentSTPUIModel.sourceSchemeAmcCode
          mfCurrentSTPUIModelSourceSchemeAmcCode = mfCurrentSTPUIModel.getSourceSchemeAmcCode();
          // read mfCurrentSTPUIModel.targetSchemeName
          mfCurrentSTPUIModelTargetSchemeName = mfCurrentSTPUIModel.getTargetSchemeName();
          // read mfCurrentSTPUIModel.sourceSchemeName
          mfCurrentSTPUIModelSourceSchemeName = mfCurrentSTPUIModel.getSourceSchemeName();
          // read mfCurrentSTPUIModel.targetSchemeCategory
          mfCurrentSTPUIModelTargetSchemeCategory = mfCurrentSTPUIModel.getTargetSchemeCategory();
          // read mfCurrentSTPUIModel.sourceSchemeCategory
          mfCurrentSTPUIModelSourceSchemeCategory = mfCurrentSTPUIModel.getSourceSchemeCategory();
          // read mfCurrentSTPUIModel.targetSchemeAmcCode
          mfCurrentSTPUIModelTargetSchemeAmcCode = mfCurrentSTPUIModel.getTargetSchemeAmcCode();
        }
    }
    if ((dirtyFlags & 0xcL) != 0) {
        // With a null request every local keeps its default and the views are still updated:
        // installment 0 becomes "0", amount 0.0 is formatted, and the dividend type stays null.
        if (mfStpEditRequest != null) {
          // read mfStpEditRequest.frequency
          mfStpEditRequestFrequency = mfStpEditRequest.getFrequency();
          // read mfStpEditRequest.dividendType
          mfStpEditRequestDividendType = mfStpEditRequest.getDividendType();
          // read mfStpEditRequest.installment
          mfStpEditRequestInstallment = mfStpEditRequest.getInstallment();
          // read mfStpEditRequest.stpDay
          mfStpEditRequestStpDay = mfStpEditRequest.getStpDay();
          // read mfStpEditRequest.amount
          mfStpEditRequestAmount = mfStpEditRequest.getAmount();
          // read mfStpEditRequest.stpDate
          mfStpEditRequestStpDate = mfStpEditRequest.getStpDate();
        }

        // read mfStpEditRequest.dividendType != null
        mfStpEditRequestDividendTypeNull = (mfStpEditRequestDividendType) != (null);
        // read String.valueOf(mfStpEditRequest.installment)
        stringValueOfMfStpEditRequestInstallment = java.lang.String.valueOf(mfStpEditRequestInstallment);
        if((dirtyFlags & 0xcL) != 0) {
          if(mfStpEditRequestDividendTypeNull) {
                  dirtyFlags |= 0x20L;
          }
          else {
                  dirtyFlags |= 0x10L;
          }
        }
        // The flag is true when a dividend type is present, and only then is its value text read;
        // otherwise the text stays null.
        if(mfStpEditRequestDividendTypeNull) {
            if (mfStpEditRequestDividendType != null) {
              // read mfStpEditRequest.dividendType.value
              mfStpEditRequestDividendTypeValue = mfStpEditRequestDividendType.getValue();
            }
        }
        // read mfStpEditRequest.dividendType == null ? View.GONE : View.VISIBLE
        visibilityTvDividendTypeVISIBLEViewGONE = ((mfStpEditRequestDividendTypeNull) ? (View.VISIBLE) : (View.GONE));
    }

    // Runs when bit 0x2 or 0x8 is set. The two logos are loaded by loadImage from the source and
    // target AMC code strings.
    if ((dirtyFlags & 0xaL) != 0) {
        com.elsavo.mutualfund.scenes.current_stp_edit.bindingadapter.BindingAdapterKt.loadImage(this.ivSipTransferLogo, mfCurrentSTPUIModelSourceSchemeAmcCode);
        com.elsavo.mutualfund.scenes.current_stp_edit.bindingadapter.BindingAdapterKt.loadImage(this.ivToSipTransferLogo, mfCurrentSTPUIModelTargetSchemeAmcCode);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSipTransferSchemeName, mfCurrentSTPUIModelSourceSchemeName);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvToScheme, mfCurrentSTPUIModelTargetSchemeName);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvToSchemeSchemeCategory, mfCurrentSTPUIModelTargetSchemeCategory);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTransferSipSchemeCategory, mfCurrentSTPUIModelSourceSchemeCategory);
    }
    if ((dirtyFlags & 0xcL) != 0) {
        // One visibility value drives the dividend label, its value and vLine3, so the row and its
        // separator appear or vanish together. A request whose dividend type is null hides all
        // three.
        this.tvDividendType.setVisibility(visibilityTvDividendTypeVISIBLEViewGONE);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDividendTypeValue, mfStpEditRequestDividendTypeValue);
        this.tvDividendTypeValue.setVisibility(visibilityTvDividendTypeVISIBLEViewGONE);
        // Frequency feeds four adapters: the amount label, the date label, the date value
        // (together with stpDate and stpDay) and the vLine4 divider.
        com.elsavo.mutualfund.scenes.current_stp_edit.bindingadapter.BindingAdapterKt.setAmountTitleBasedOnFrequency(this.tvMonthlyAmount, mfStpEditRequestFrequency);
        com.elsavo.mutualfund.scenes.portfolio.captial_gains.bindingadapter.BindingAdapterKt.setRupeeFormat(this.tvMonthlyAmountValue, mfStpEditRequestAmount);
        // The installment count goes through String.valueOf, so 12 shows as "12" and a null
        // request shows "0".
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNumberInstallmentValue, stringValueOfMfStpEditRequestInstallment);
        com.elsavo.mutualfund.scenes.current_stp_edit.bindingadapter.BindingAdapterKt.setSTPDateText(this.tvStpDate, mfStpEditRequestFrequency);
        com.elsavo.mutualfund.scenes.current_stp_edit.bindingadapter.BindingAdapterKt.setSTPDateTextValue(this.tvStpDateValue, mfStpEditRequestFrequency, mfStpEditRequestStpDate, mfStpEditRequestStpDay);
        this.vLine3.setVisibility(visibilityTvDividendTypeVISIBLEViewGONE);
        com.elsavo.mutualfund.scenes.current_stp_edit.bindingadapter.BindingAdapterKt.setDividerLine(this.vLine4, mfStpEditRequestFrequency);
    }
  }
}
