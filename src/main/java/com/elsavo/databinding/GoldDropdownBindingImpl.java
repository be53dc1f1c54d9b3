/*
 * Binds a layout's investor row and folio row to a GoldViewModel. Six LiveData properties of the
 * view model are observed through numbered registration slots. A change on any of them, a new view
 * model, or invalidateAll sets a bit in mDirtyFlags and requests a rebind. executeBindings later
 * takes and clears those bits under the object lock, recomputes only the values whose bits are
 * set, and writes them to the views. Clicks on six views go through OnClickListener instances that
 * carry a source id back to _internalCallbackOnClick, which forwards them to one of two view-model
 * methods.
 */
package com.elsavo.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.fiadvisor.R;
import com.elsavo.generated.callback.OnClickListener;
import com.elsavo.gold.binding.GoldBindingAdapterKt;
import com.elsavo.gold.ui.viewmodel.GoldViewModel;
import com.elsavo.mutualfund.services.model.MFHoldingProfile;

import java.util.List;

/**
 * Implements OnClickListener.Listener so that every click listener built here calls back into this
 * one object. Each listener is told apart only by the integer source id it was constructed with.
 */
public class GoldDropdownBindingImpl extends GoldDropdownBinding implements OnClickListener.Listener {

    /**
     * Null because no included layouts are mapped for this binding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array for views that have an id but no binding tag.
     * Slots 10 and 11 follow the root at slot 0 and the tagged views at slots 1 to 9, which is why
     * mapBindings is asked for 12 slots.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gold_tv_investor_name, 10);
        sViewsWithIds.put(R.id.tv_gms_label, 11);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Container at slot 8 with no field in the base class; its visibility follows showErrorLayout
     * together with folio and goldTvFolio.
     */
    @NonNull
    private final ConstraintLayout mboundView8;
    // click listeners
    @Nullable
    private final View.OnClickListener mCallback11;
    /**
     * Each callback field is created once in the constructor with a fixed source id: mCallback9 to
     * mCallback14 carry ids 1 to 6. They are attached to views only when bit 0x100 is set in
     * executeBindings.
     */
    @Nullable
    private final View.OnClickListener mCallback12;
    @Nullable
    private final View.OnClickListener mCallback9;
    @Nullable
    private final View.OnClickListener mCallback13;
    @Nullable
    private final View.OnClickListener mCallback14;
    @Nullable
    private final View.OnClickListener mCallback10;

    /**
     * Bit set of pending work, always read and written under synchronized(this). Bits 0x1 to 0x20
     * mark LiveData slots 0 to 5, 0x80 marks a new view model and 0x100 a full rebind. It starts
     * as all ones, and the constructor's invalidateAll then replaces it with 0x100.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated root and returns 12 view slots, filled from the layout's
     * binding tags and from sViewsWithIds. The private constructor then casts those slots to their
     * view types.
     */
    public GoldDropdownBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private GoldDropdownBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the count of local observable fields, matching the six LiveData registration
        // slots 0 to 5 used in executeBindings. The views follow in the order the base constructor
        // takes them, including the id-only views at slots 10 and 11.
        super(bindingComponent, root, 6
            , (ConstraintLayout) bindings[5]
            , (AppCompatTextView) bindings[6]
            , (ConstraintLayout) bindings[1]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[10]
            , (AppCompatImageView) bindings[3]
            , (AppCompatImageView) bindings[7]
            , (AppCompatTextView) bindings[9]
            , (AppCompatTextView) bindings[11]
            );
        // Clears the tags that mapBindings used to locate each bound view.
        this.folio.setTag(null);
        this.folioNumber.setTag(null);
        this.goldClInvestor.setTag(null);
        this.goldTvFolio.setTag(null);
        this.goldTvInvestor.setTag(null);
        this.ivArrow.setTag(null);
        this.ivArrowFolio.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView8 = (ConstraintLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.tvGmsContent.setTag(null);
        // Stores this binding on the root view so that a later lookup from that view finds this
        // instance.
        setRootTag(root);
        // listeners
        mCallback11 = new OnClickListener(this, 3);
        // The second argument is the source id handed back on a click. Ids 1, 2 and 3 end up on
        // goldClInvestor, goldTvInvestor and ivArrow; ids 4, 5 and 6 end up on folio, folioNumber
        // and ivArrowFolio.
        mCallback12 = new OnClickListener(this, 4);
        mCallback9 = new OnClickListener(this, 1);
        mCallback13 = new OnClickListener(this, 5);
        mCallback14 = new OnClickListener(this, 6);
        mCallback10 = new OnClickListener(this, 2);
        // Called last so that every field the first binding pass reads, including the six
        // listeners, is already assigned.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x100 rather than ORing it in. Every section mask in executeBindings
     * contains 0x100, so the next pass recomputes and rewrites every value. For example, 0x100 &
     * 0x181 is nonzero, so the folio number text is read again.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    /**
     * True from a change notification until the executeBindings pass that zeroes the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Setter for callers that only know variable ids: id 11 goes to setIsDropdownVisible and id 30
     * to setViewModel. The casts throw ClassCastException for a value of the wrong type. Any other
     * id is ignored and reported by returning false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (11 == variableId) {
            setIsDropdownVisible((Boolean) variable);
        }
        else if (30 == variableId) {
            setViewModel((GoldViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsDropdownVisible(@Nullable Boolean IsDropdownVisible) {
        this.mIsDropdownVisible = IsDropdownVisible;
    }

    /**
     * Sets bit 0x80, which every section mask contains, so the next pass re-reads all six LiveData
     * properties from the new model and moves the observers onto them. notifyPropertyChanged(30)
     * uses the same id that setVariable routes here.
     */
    @Override
    public void setViewModel(@Nullable GoldViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot passed as the first argument to updateLiveDataRegistration in
     * executeBindings, so case 3 is updatedHoldingProfile. A true return tells the caller that a
     * dirty bit was set and a rebind is wanted; an unknown slot returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFolioNumber((LiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModelFolioData((LiveData<List<String>>) object, fieldId);
            case 2 :
                return onChangeViewModelUnitValue((LiveData<String>) object, fieldId);
            case 3 :
                return onChangeViewModelUpdatedHoldingProfile((MutableLiveData<MFHoldingProfile>) object, fieldId);
            case 4 :
                return onChangeViewModelShowErrorLayout((LiveData<Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelHoldingProfiles((MutableLiveData<List<MFHoldingProfile>>) object, fieldId);
        }
        return false;
    }
    /**
     * Each onChange handler reacts only to fieldId 0, the id a LiveData change is reported with,
     * and sets the bit for its slot. Slot 0 sets 0x1 and slot 1 sets 0x2, doubling up to 0x20 for
     * slot 5. Any other fieldId changes nothing.
     */
    private boolean onChangeViewModelFolioNumber(LiveData<String> ViewModelFolioNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFolioData(LiveData<List<String>> ViewModelFolioData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUnitValue(LiveData<String> ViewModelUnitValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUpdatedHoldingProfile(MutableLiveData<MFHoldingProfile> ViewModelUpdatedHoldingProfile, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowErrorLayout(LiveData<Boolean> ViewModelShowErrorLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 feeds mask 0x1a0, which recomputes and rewrites the investor row's look.
     */
    private boolean onChangeViewModelHoldingProfiles(MutableLiveData<List<MFHoldingProfile>> ViewModelHoldingProfiles, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and zeroes mDirtyFlags under the lock, so changes that arrive during this pass set
     * fresh bits for the next one. The first block computes values and the second writes them to
     * views. Each section runs when its mask meets the snapshot, and each mask is the slot's bit
     * plus 0x80 and 0x100. For example, 0x184 covers a unitValue change, a new view model and a
     * full rebind.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so that the whole pass uses a single view model, even if
        // setViewModel runs meanwhile.
        GoldViewModel viewModel = mViewModel;
        // These defaults stand when the view model or a LiveData is null: null text, false
        // conditions and zero sizes and dimensions.
        String viewModelFolioNumberGetValue = null;
        LiveData<String> viewModelFolioNumber = null;
        int viewModelFolioDataSize = 0;
        LiveData<List<String>> viewModelFolioData = null;
        List<String> viewModelFolioDataGetValue = null;
        boolean viewModelFolioDataIsMoreThanOne = false;
        float folioElevation = 0;
        float folioTranslationZ = 0;
        Drawable folioBackground = null;
        int ivArrowFolioVisibility = 0;
        LiveData<String> viewModelUnitValue = null;
        String viewModelUnitValueGetValue = null;
        LiveData<MFHoldingProfile> viewModelUpdatedHoldingProfile = null;
        MFHoldingProfile viewModelUpdatedHoldingProfileGetValue = null;
        String viewModelUpdatedHoldingProfileGetValueGetHoldingProfileName = null;
        LiveData<Boolean> viewModelShowErrorLayout = null;
        boolean viewModelShowErrorLayoutGetValue = false;
        int viewModelShowErrorLayoutViewGONEViewVISIBLE = 0;
        LiveData<List<MFHoldingProfile>> viewModelHoldingProfiles = null;
        List<MFHoldingProfile> viewModelHoldingProfilesGetValue = null;
        boolean viewModelHoldingProfilesIsMoreThanOne = false;
        Drawable goldClInvestorBackground = null;
        int ivArrowVisibility = 0;
        float goldClInvestorElevation = 0;
        float goldClInvestorTranslationZ = 0;

        // 0x1bf is the union of every section mask below, 0x100 included. When it misses, no later
        // section can run either.
        if ((dirtyFlags & 0x1bfL) != 0) {


                if ((dirtyFlags & 0x181L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.folioNumber
                            viewModelFolioNumber = viewModel.getFolioNumber();
                        }
                        // Registering before reading makes slot 0 observe the current LiveData, or
                        // drop its observer when the model or the property is null. A later emit
                        // then reaches onFieldChange with localFieldId 0 and sets bit 0x1.
                        updateLiveDataRegistration(0, viewModelFolioNumber);


                        if (viewModelFolioNumber != null) {
                            // read viewModel.folioNumber.getValue()
                            viewModelFolioNumberGetValue = viewModelFolioNumber.getValue();
                        }
                }
                // The folio row counts as a choice only with more than one folio. A list of 2
                // gives size 2 > 1, which selects _2sdp elevation, _1sdp translationZ, the
                // bg_gold_dropdown background and a visible arrow. A null list or one entry gives
                // size 0 or 1, which selects dimen_0 for both dimensions, the disabled background
                // and a GONE arrow.
                if ((dirtyFlags & 0x182L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.folioData
                            viewModelFolioData = viewModel.getFolioData();
                        }
                        updateLiveDataRegistration(1, viewModelFolioData);


                        if (viewModelFolioData != null) {
                            // read viewModel.folioData.getValue()
                            viewModelFolioDataGetValue = viewModelFolioData.getValue();
                        }


                        // read viewModel.folioData.getValue().size()
                        viewModelFolioDataSize = viewModelFolioDataGetValue != null ? viewModelFolioDataGetValue.size() : 0;
                        // read viewModel.folioData.getValue().size() > 1
                        viewModelFolioDataIsMoreThanOne = (viewModelFolioDataSize) > (1);
                    if((dirtyFlags & 0x182L) != 0) {
                        if(viewModelFolioDataIsMoreThanOne) {
                                dirtyFlags |= 0x4114000L;
                        }
                        else {
                                dirtyFlags |= 0x208A000L;
                        }
                    }
                        // read viewModel.folioData.getValue().size() > 1 ? @dimen/_2sdp : @dimen/dimen_0
                        folioElevation = viewModelFolioDataIsMoreThanOne ? folio.getResources().getDimension(R.dimen._2sdp) : folio.getResources().getDimension(R.dimen.dimen_0);
                        // read viewModel.folioData.getValue().size() > 1 ? @drawable/bg_gold_dropdown : @drawable/bg_gold_dropdown_disabled
                        folioBackground = viewModelFolioDataIsMoreThanOne ? AppCompatResources.getDrawable(folio.getContext(), R.drawable.bg_gold_dropdown) : AppCompatResources.getDrawable(folio.getContext(), R.drawable.bg_gold_dropdown_disabled);
                        // read viewModel.folioData.getValue().size() > 1 ? View.VISIBLE : View.GONE
                        ivArrowFolioVisibility = viewModelFolioDataIsMoreThanOne ? View.VISIBLE : View.GONE;
                        // read viewModel.folioData.getValue().size() > 1 ? @dimen/_1sdp : @dimen/dimen_0
                        folioTranslationZ = viewModelFolioDataIsMoreThanOne ? folio.getResources().getDimension(R.dimen._1sdp) : folio.getResources().getDimension(R.dimen.dimen_0);
                }
                // Slot 2: the string is later set on tvGmsContent unchanged, null included.
                if ((dirtyFlags & 0x184L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.unitValue
                            viewModelUnitValue = viewModel.getUnitValue();
                        }
                        updateLiveDataRegistration(2, viewModelUnitValue);


                        if (viewModelUnitValue != null) {
                            // read viewModel.unitValue.getValue()
                            viewModelUnitValueGetValue = viewModelUnitValue.getValue();
                        }
                }
                // Slot 3: two null checks guard the chain, so a missing LiveData, a null profile
                // or a null name all end as null text on goldTvInvestor.
                if ((dirtyFlags & 0x188L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.updatedHoldingProfile
                            viewModelUpdatedHoldingProfile = viewModel.getUpdatedHoldingProfile();
                        }
                        updateLiveDataRegistration(3, viewModelUpdatedHoldingProfile);


                        if (viewModelUpdatedHoldingProfile != null) {
                            // read viewModel.updatedHoldingProfile.getValue()
                            viewModelUpdatedHoldingProfileGetValue = viewModelUpdatedHoldingProfile.getValue();
                        }


                        if (viewModelUpdatedHoldingProfileGetValue != null) {
                            // read viewModel.updatedHoldingProfile.getValue().getHoldingProfileName()
                            viewModelUpdatedHoldingProfileGetValueGetHoldingProfileName = viewModelUpdatedHoldingProfileGetValue.getHoldingProfileName();
                        }
                }
                // Slot 4: safeUnbox turns a null LiveData or a null value into false. The three
                // folio views therefore stay VISIBLE until the value is true, which makes them
                // GONE.
                if ((dirtyFlags & 0x190L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.showErrorLayout
                            viewModelShowErrorLayout = viewModel.getShowErrorLayout();
                        }
                        updateLiveDataRegistration(4, viewModelShowErrorLayout);


                        // read viewModel.showErrorLayout.getValue()
                        viewModelShowErrorLayoutGetValue = ViewDataBinding.safeUnbox(viewModelShowErrorLayout != null ? viewModelShowErrorLayout.getValue() : null);
                    if((dirtyFlags & 0x190L) != 0) {
                        if(viewModelShowErrorLayoutGetValue) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                    }
                        // read viewModel.showErrorLayout.getValue() ? View.GONE : View.VISIBLE
                        viewModelShowErrorLayoutViewGONEViewVISIBLE = (viewModelShowErrorLayoutGetValue) ? View.GONE : View.VISIBLE;
                }
                // Slot 5 drives the investor row the way slot 1 drives the folio row. More than
                // one profile gives the enabled background, _2sdp elevation, _1sdp translationZ
                // and a visible ivArrow. Zero profiles, one profile or a null list give the
                // disabled background, dimen_0 and a GONE arrow.
                if ((dirtyFlags & 0x1a0L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.holdingProfiles
                            viewModelHoldingProfiles = viewModel.getHoldingProfiles();
                        }
                        updateLiveDataRegistration(5, viewModelHoldingProfiles);


                        if (viewModelHoldingProfiles != null) {
                            // read viewModel.holdingProfiles.getValue()
                            viewModelHoldingProfilesGetValue = viewModelHoldingProfiles.getValue();
                        }


                        // read viewModel.holdingProfiles.getValue().size() > 1
                        viewModelHoldingProfilesIsMoreThanOne = (((viewModelHoldingProfilesGetValue != null) ? viewModelHoldingProfilesGetValue.size() : 0)) > (1);
                    if((dirtyFlags & 0x1a0L) != 0) {
                        if(viewModelHoldingProfilesIsMoreThanOne) {
                                dirtyFlags |= 0x1440400L;
                        }
                        else {
                                dirtyFlags |= 0xA20200L;
                        }
                    }
                        // read viewModel.holdingProfiles.getValue().size() > 1 ? @drawable/bg_gold_dropdown : @drawable/bg_gold_dropdown_disabled
                        goldClInvestorBackground = viewModelHoldingProfilesIsMoreThanOne ? AppCompatResources.getDrawable(goldClInvestor.getContext(), R.drawable.bg_gold_dropdown) : AppCompatResources.getDrawable(goldClInvestor.getContext(), R.drawable.bg_gold_dropdown_disabled);
                        // read viewModel.holdingProfiles.getValue().size() > 1 ? View.VISIBLE : View.GONE
                        ivArrowVisibility = viewModelHoldingProfilesIsMoreThanOne ? View.VISIBLE : View.GONE;
                        // read viewModel.holdingProfiles.getValue().size() > 1 ? @dimen/_2sdp : @dimen/dimen_0
                        goldClInvestorElevation = viewModelHoldingProfilesIsMoreThanOne ? goldClInvestor.getResources().getDimension(R.dimen._2sdp) : goldClInvestor.getResources().getDimension(R.dimen.dimen_0);
                        // read viewModel.holdingProfiles.getValue().size() > 1 ? @dimen/_1sdp : @dimen/dimen_0
                        goldClInvestorTranslationZ = viewModelHoldingProfilesIsMoreThanOne ? goldClInvestor.getResources().getDimension(R.dimen._1sdp) : goldClInvestor.getResources().getDimension(R.dimen.dimen_0);
                }
        }
        // The write sections reuse the compute masks, so a view is touched only when its value was
        // recomputed in this pass. Otherwise the local still holds its default and would overwrite
        // the view with it.
        if ((dirtyFlags & 0x182L) != 0) {

            GoldBindingAdapterKt.setLayoutTranslationZ(this.folio, folioTranslationZ);
            GoldBindingAdapterKt.setLayoutElevation(this.folio, folioElevation);
            ViewBindingAdapter.setBackground(this.folio, folioBackground);
            this.ivArrowFolio.setVisibility(ivArrowFolioVisibility);
        }
        // One value drives three views: folio, goldTvFolio and the slot 8 container show or hide
        // together.
        if ((dirtyFlags & 0x190L) != 0) {

            this.folio.setVisibility(viewModelShowErrorLayoutViewGONEViewVISIBLE);
            this.goldTvFolio.setVisibility(viewModelShowErrorLayoutViewGONEViewVISIBLE);
            this.mboundView8.setVisibility(viewModelShowErrorLayoutViewGONEViewVISIBLE);
        }
        // Listeners need attaching only on a full rebind. They read mViewModel at click time, so a
        // new view model (bit 0x80) does not require attaching them again.
        if ((dirtyFlags & 0x100L) != 0) {

            this.folio.setOnClickListener(mCallback12);
            this.folioNumber.setOnClickListener(mCallback13);
            this.goldClInvestor.setOnClickListener(mCallback9);
            this.goldTvInvestor.setOnClickListener(mCallback10);
            this.ivArrow.setOnClickListener(mCallback11);
            this.ivArrowFolio.setOnClickListener(mCallback14);
        }
        // Bit 0x1 alone, a new model or a full rebind refreshes the folio number text.
        if ((dirtyFlags & 0x181L) != 0) {

            this.folioNumber.setText(viewModelFolioNumberGetValue);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            ViewBindingAdapter.setBackground(this.goldClInvestor, goldClInvestorBackground);
            GoldBindingAdapterKt.setLayoutTranslationZ(this.goldClInvestor, goldClInvestorTranslationZ);
            GoldBindingAdapterKt.setLayoutElevation(this.goldClInvestor, goldClInvestorElevation);
            this.ivArrow.setVisibility(ivArrowVisibility);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            this.goldTvInvestor.setText(viewModelUpdatedHoldingProfileGetValueGetHoldingProfileName);
        }
        // tvGmsContent receives the unitValue string computed under the same 0x184 mask.
        if ((dirtyFlags & 0x184L) != 0) {

            this.tvGmsContent.setText(viewModelUnitValueGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // sourceId is the id the firing listener was built with. Ids 1 to 3 (investor container,
        // text and arrow) call onHodingProfileChangeClicked; ids 4 to 6 (folio container, number
        // and arrow) call onFolioChangeClicked. Each case copies mViewModel to a local before the
        // null check, so the check and the call see the same object. With no view model the click
        // does nothing.
        switch(sourceId) {
            // Id 3 comes from ivArrow.
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                GoldViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onHodingProfileChangeClicked();
                }
                break;
            }
            // Id 4 comes from the folio container itself.
            case 4: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                GoldViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onFolioChangeClicked();
                }
                break;
            }
            // Id 1 comes from the goldClInvestor container.
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                GoldViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onHodingProfileChangeClicked();
                }
                break;
            }
            // Id 5 comes from the folioNumber text.
            case 5: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                GoldViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onFolioChangeClicked();
                }
                break;
            }
            // Id 6 comes from ivArrowFolio.
            case 6: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                GoldViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onFolioChangeClicked();
                }
                break;
            }
            // Id 2 comes from the goldTvInvestor text.
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                GoldViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onHodingProfileChangeClicked();
                }
                break;
            }
        }
    }
}
