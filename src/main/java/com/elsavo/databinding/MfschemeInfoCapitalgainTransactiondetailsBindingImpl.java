/*
 * Binds one nullable scheme record to five views: an AMC logo image, a rating icon, and text views
 * for scheme name, rating and category. Callers hand the record to setVariable or setAmcdata,
 * which set bit 0 of mDirtyFlags and request a rebind. executeBindings later takes a snapshot of
 * the flags and clears them, reads the record's getters once, derives display values and writes
 * the views. A missing name or category shows "-", and a missing or zero rating hides the rating
 * icon and shows "N/A". After construction, every read and write of mDirtyFlags happens under the
 * instance lock.
 */
package com.elsavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.elsavo.mutualfund.scenes.portfolio.captial_gains.bindingadapter.BindingAdapterKt;
import com.elsavo.mutualfund.services.network.response.MFCapitalGainsSchemes;

public class MfschemeInfoCapitalgainTransactiondetailsBindingImpl extends MfschemeInfoCapitalgainTransactiondetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public MfschemeInfoCapitalgainTransactiondetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a six-slot array: slot 0 is the root
        // ConstraintLayout and slots 1 to 5 are the child views. The casts below depend on that
        // slot order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private MfschemeInfoCapitalgainTransactiondetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, which is why onFieldChange simply returns
        // false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // The tags the views carried are cleared once the views have been mapped into the array.
        this.ivAmcLogo.setTag(null);
        this.ivRatings.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mfTvSchemeName.setTag(null);
        this.tvRating.setTag(null);
        this.tvSchemeCategory.setTag(null);
        // setRootTag ties this binding to the root so DataBindingUtil.getBinding can find it, and
        // invalidateAll then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This replaces the flags with bit 1 alone rather than ORing it in. Bit 1 lies inside the
        // 0x3 mask, so the next pass recomputes and writes every view even if no record was ever
        // set.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero flag counts as pending, including the all-ones value the field starts with.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 1 is handled, and any other id returns false. A value of the wrong type
        // for id 1 fails the cast with ClassCastException.
        boolean variableSet = true;
        // 1 is the variable id of amcdata
        if (1 == variableId) {
            setAmcdata((com.elsavo.mutualfund.services.network.response.MFCapitalGainsSchemes) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAmcdata(@Nullable com.elsavo.mutualfund.services.network.response.MFCapitalGainsSchemes Amcdata) {
        // Null is accepted and binds like an empty record: "-" texts, "N/A" rating, a hidden icon
        // and a null logo code.
        this.mAmcdata = Amcdata;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners are notified of property id 1, the same id setVariable maps. The rebind is
        // then requested rather than run at once.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so there is never a field change to apply.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock, so a setter that runs during this pass
        // sets fresh bits and leads to another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MFCapitalGainsSchemes amcdata = mAmcdata;
        java.lang.Integer amcdataRating = null;
        java.lang.String amcdataSchemeName = null;
        java.lang.String amcdataSubCategory = null;
        java.lang.Integer amcdataAmcCode = null;
        boolean amcdataRatingNull = false;
        boolean amcdataSchemeNameNotNull = false;
        boolean amcdataSubCategoryNotNull = false;
        boolean amcdataRatingZero = false;
        boolean hideRating = false;
        int ratingVisibility = 0;
        java.lang.String schemeNameText = null;
        java.lang.String subCategoryText = null;
        java.lang.String amcdataRatingString = null;
        java.lang.String ratingText = null;

        // Mask 0x3 means "record changed or full invalidation". Only then are the getters read,
        // and a null record leaves all four values null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (amcdata != null) {
                    // read amcdata.rating
                    amcdataRating = amcdata.getRating();
                    // read amcdata.schemeName
                    amcdataSchemeName = amcdata.getSchemeName();
                    // read amcdata.subCategory
                    amcdataSubCategory = amcdata.getSubCategory();
                    // read amcdata.amcCode
                    amcdataAmcCode = amcdata.getAmcCode();
                }

                // read amcdata.rating == null
                amcdataRatingNull = (amcdataRating) == (null);
                // read amcdata.schemeName != null
                amcdataSchemeNameNotNull = (amcdataSchemeName) != (null);
                // read amcdata.subCategory != null
                amcdataSubCategoryNotNull = (amcdataSubCategory) != (null);
            // Each null test sets one of a pair of branch bits: 0x8 or 0x4 for the rating, 0x10 or
            // 0x20 for the name, and 0x100 or 0x200 for the category. The later blocks check those
            // bits to pick which conversions run.
            if((dirtyFlags & 0x3L) != 0) {
                if(amcdataRatingNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(amcdataSchemeNameNotNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(amcdataSubCategoryNotNull) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }

        // Bit 0x4 is set only when the rating is non-null, so safeUnbox never sees null here. A
        // rating of 0 makes hideRating true below.
        if ((dirtyFlags & 0x4L) != 0) {
                // read amcdata.rating == 0
                amcdataRatingZero = ViewDataBinding.safeUnbox(amcdataRating) == 0;
        }
        if ((dirtyFlags & 0x200L) != 0) {
                // read amcdata.subCategory.toString()
                subCategoryText = (amcdataSubCategory) != (null) ? amcdataSubCategory.toString() : null;
        }
        if ((dirtyFlags & 0x20L) != 0) {
                // read amcdata.schemeName.toString()
                schemeNameText = (amcdataSchemeName) != (null) ? amcdataSchemeName.toString() : null;
        }

        // Example: a rating of 4 sets 0x4, tests non-zero and leaves hideRating false. It then
        // sets 0x440, which reaches the 0x40 block, and the result is the text "4" with a visible
        // icon. A rating of null or 0 gives "N/A" and View.GONE.
        if ((dirtyFlags & 0x3L) != 0) {
                // the rating is hidden when it is missing or 0
                hideRating = amcdataRatingNull || amcdataRatingZero;
                if (!amcdataSchemeNameNotNull) {
                    schemeNameText = "-";
                }
                if (!amcdataSubCategoryNotNull) {
                    subCategoryText = "-";
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(hideRating) {
                        dirtyFlags |= 0x880L;
                }
                else {
                        dirtyFlags |= 0x440L;
                }
            }
                ratingVisibility = hideRating ? View.GONE : View.VISIBLE;
        }
        else {
                schemeNameText = null;
                subCategoryText = null;
                ratingVisibility = 0;
        }
        // Bit 0x40 is set only on the show-rating path, so toString runs only for a non-null,
        // non-zero rating.
        if ((dirtyFlags & 0x40L) != 0) {
                // read amcdata.rating.toString()
                amcdataRatingString = (amcdataRating) != (null) ? amcdataRating.toString() : null;
        }
        if ((dirtyFlags & 0x3L) != 0) {
                ratingText = hideRating ? "N/A" : amcdataRatingString;
        }

        // All five views are written together here. The logo always receives the record's AMC
        // code, which is null when no record is set. Only the icon's visibility changes, while
        // tvRating only receives text.
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapterKt.loadImage(this.ivAmcLogo, amcdataAmcCode);
            this.ivRatings.setVisibility(ratingVisibility);
            TextViewBindingAdapter.setText(this.mfTvSchemeName, schemeNameText);
            TextViewBindingAdapter.setText(this.tvRating, ratingText);
            TextViewBindingAdapter.setText(this.tvSchemeCategory, subCategoryText);
        }
    }
    // dirty flag: bit 0 is amcdata, bit 1 a full invalidation, higher bits the branches taken while binding
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
