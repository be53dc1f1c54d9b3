/*
 * Gives typed access to the card, icon and text views of the fragment_more layout, whose root is a
 * LinearLayout. Construction always runs through bind. inflate builds the tree and optionally adds
 * it to a parent before delegating to bind. bind looks up each of the fifteen children by ID in
 * declaration order. It either returns a binding with every field set, or throws at the first
 * missing ID. No child here is an included layout, so every field is a plain view.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

/**
 * Instances are read-only after construction. Callers change the views themselves, not which views
 * the fields point to.
 */
public final class FragmentMoreBinding implements ViewBinding {
    /**
     * bind fills this by casting the root to LinearLayout, so the layout's top element must be a
     * LinearLayout or the cast throws.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CardView cvAccountclosure;

    @NonNull
    public final CardView cvAnnouncement;

    @NonNull
    public final CardView cvFeatures;

    @NonNull
    public final CardView cvIpo;

    @NonNull
    public final AppCompatImageView ivAccountclosure;

    @NonNull
    public final AppCompatImageView ivAnnouncement;

    @NonNull
    public final AppCompatImageView ivFeatures;

    @NonNull
    public final AppCompatImageView ivIpo;

    @NonNull
    public final AppCompatTextView lineAccountclosure;

    @NonNull
    public final AppCompatTextView lineIpo;

    @NonNull
    public final AppCompatTextView tvAccountclosure;

    @NonNull
    public final AppCompatTextView tvAnnouncement;

    @NonNull
    public final AppCompatTextView tvAnnouncementCount;

    @NonNull
    public final AppCompatTextView tvFeatures;

    @NonNull
    public final AppCompatTextView tvIpo;

    /**
     * The private constructor means bind, after all null checks pass, is the only source of
     * instances.
     */
    private FragmentMoreBinding(@NonNull LinearLayout rootView, @NonNull CardView cvAccountclosure,
        @NonNull CardView cvAnnouncement, @NonNull CardView cvFeatures, @NonNull CardView cvIpo,
        @NonNull AppCompatImageView ivAccountclosure, @NonNull AppCompatImageView ivAnnouncement,
        @NonNull AppCompatImageView ivFeatures, @NonNull AppCompatImageView ivIpo,
        @NonNull AppCompatTextView lineAccountclosure, @NonNull AppCompatTextView lineIpo,
        @NonNull AppCompatTextView tvAccountclosure, @NonNull AppCompatTextView tvAnnouncement,
        @NonNull AppCompatTextView tvAnnouncementCount, @NonNull AppCompatTextView tvFeatures,
        @NonNull AppCompatTextView tvIpo) {
      this.rootView = rootView;
      this.cvAccountclosure = cvAccountclosure;
      this.cvAnnouncement = cvAnnouncement;
      this.cvFeatures = cvFeatures;
      this.cvIpo = cvIpo;
      this.ivAccountclosure = ivAccountclosure;
      this.ivAnnouncement = ivAnnouncement;
      this.ivFeatures = ivFeatures;
      this.ivIpo = ivIpo;
      this.lineAccountclosure = lineAccountclosure;
      this.lineIpo = lineIpo;
      this.tvAccountclosure = tvAccountclosure;
      this.tvAnnouncement = tvAnnouncement;
      this.tvAnnouncementCount = tvAnnouncementCount;
      this.tvFeatures = tvFeatures;
      this.tvIpo = tvIpo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
      return rootView;
    }

    /**
     * parent is used both to build layout parameters and, when attachToParent is true, as the
     * target of addView. Passing null with attachToParent true therefore fails with a
     * NullPointerException rather than producing a detached view.
     */
    @NonNull
    public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // Passing false here and attaching afterwards keeps the inflater's returned view as the
      // layout root rather than the parent, which bind relies on.
      View root = inflater.inflate(R.layout.fragment_more, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static FragmentMoreBinding bind(@NonNull View rootView) {
      int id;
      missingId: {
        // Each step sets id before the lookup so that, if the lookup fails, the error path names
        // exactly this ID.
        id = R.id.cv_accountclosure;
        CardView cvAccountclosure = ViewBindings.findChildViewById(rootView, id);
        if (cvAccountclosure == null) {
          break missingId;
        }

        id = R.id.cv_announcement;
        CardView cvAnnouncement = ViewBindings.findChildViewById(rootView, id);
        if (cvAnnouncement == null) {
          break missingId;
        }

        id = R.id.cv_features;
        CardView cvFeatures = ViewBindings.findChildViewById(rootView, id);
        if (cvFeatures == null) {
          break missingId;
        }

        id = R.id.cv_ipo;
        CardView cvIpo = ViewBindings.findChildViewById(rootView, id);
        if (cvIpo == null) {
          break missingId;
        }

        id = R.id.iv_accountclosure;
        AppCompatImageView ivAccountclosure = ViewBindings.findChildViewById(rootView, id);
        if (ivAccountclosure == null) {
          break missingId;
        }

        id = R.id.iv_announcement;
        AppCompatImageView ivAnnouncement = ViewBindings.findChildViewById(rootView, id);
        if (ivAnnouncement == null) {
          break missingId;
        }

        id = R.id.iv_features;
        AppCompatImageView ivFeatures = ViewBindings.findChildViewById(rootView, id);
        if (ivFeatures == null) {
          break missingId;
        }

        id = R.id.iv_ipo;
        AppCompatImageView ivIpo = ViewBindings.findChildViewById(rootView, id);
        if (ivIpo == null) {
          break missingId;
        }

        id = R.id.line_accountclosure;
        AppCompatTextView lineAccountclosure = ViewBindings.findChildViewById(rootView, id);
        if (lineAccountclosure == null) {
          break missingId;
        }

        id = R.id.line_ipo;
        AppCompatTextView lineIpo = ViewBindings.findChildViewById(rootView, id);
        if (lineIpo == null) {
          break missingId;
        }

        id = R.id.tv_accountclosure;
        AppCompatTextView tvAccountclosure = ViewBindings.findChildViewById(rootView, id);
        if (tvAccountclosure == null) {
          break missingId;
        }

        id = R.id.tv_announcement;
        AppCompatTextView tvAnnouncement = ViewBindings.findChildViewById(rootView, id);
        if (tvAnnouncement == null) {
          break missingId;
        }

        id = R.id.tv_announcement_count;
        AppCompatTextView tvAnnouncementCount = ViewBindings.findChildViewById(rootView, id);
        if (tvAnnouncementCount == null) {
          break missingId;
        }

        id = R.id.tv_features;
        AppCompatTextView tvFeatures = ViewBindings.findChildViewById(rootView, id);
        if (tvFeatures == null) {
          break missingId;
        }

        id = R.id.tv_ipo;
        AppCompatTextView tvIpo = ViewBindings.findChildViewById(rootView, id);
        if (tvIpo == null) {
          break missingId;
        }

        // The cast of rootView happens only after every child is found. A root of the wrong type
        // is therefore reported as a ClassCastException, not as a missing view.
        return new FragmentMoreBinding((LinearLayout) rootView, cvAccountclosure, cvAnnouncement,
            cvFeatures, cvIpo, ivAccountclosure, ivAnnouncement, ivFeatures, ivIpo,
            lineAccountclosure, lineIpo, tvAccountclosure, tvAnnouncement, tvAnnouncementCount,
            tvFeatures, tvIpo);
      }
      // For example, if only tv_ipo is missing, all earlier lookups succeed, id holds the tv_ipo
      // ID, and the message carries its full resource name.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }
