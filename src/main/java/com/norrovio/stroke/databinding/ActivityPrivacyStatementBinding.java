/*
 * Binds the five child views of the activity_privacy_statement layout, together with its
 * ConstraintLayout root, to final fields. Both inflate overloads inflate the layout, optionally
 * attach it to a parent, and pass the root to bind. bind looks up each view in turn and either
 * constructs the binding or throws, naming the first missing id.
 */
package com.norrovio.stroke.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zettayotta.doctorcamp.R;

/**
 * Holds only view references. A new view in the layout needs a field, a constructor parameter and
 * a lookup in bind, all kept in the same order.
 */
public final class ActivityPrivacyStatementBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The view at iv_top_bg must be an ImageView or a subclass, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final TextView tvPrivacyAgree;

  @NonNull
  public final TextView tvPrivacyRefuse;

  @NonNull
  public final TextView tvPrivacyText;

  @NonNull
  public final TextView tvTitle;

  public ActivityPrivacyStatementBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTopBg, @NonNull TextView tvPrivacyAgree,
      @NonNull TextView tvPrivacyRefuse, @NonNull TextView tvPrivacyText,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivTopBg = ivTopBg;
    this.tvPrivacyAgree = tvPrivacyAgree;
    this.tvPrivacyRefuse = tvPrivacyRefuse;
    this.tvPrivacyText = tvPrivacyText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyStatementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params during inflation. It must be non-null when attachToParent
   * is true, because addView is then called on it.
   */
  @NonNull
  public static ActivityPrivacyStatementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_privacy_statement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Besides finding all five ids, rootView must itself be a ConstraintLayout for the final cast to
   * succeed.
   */
  @NonNull
  public static ActivityPrivacyStatementBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error can name the missing view.
    int id;
    missingId: {
      // Checking stops at the first absent id. If iv_top_bg and tv_title were both missing, only
      // iv_top_bg would appear in the error.
      id = R.id.iv_top_bg;
      ImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.tv_privacy_agree;
      TextView tvPrivacyAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyAgree == null) {
        break missingId;
      }

      id = R.id.tv_privacy_refuse;
      TextView tvPrivacyRefuse = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyRefuse == null) {
        break missingId;
      }

      id = R.id.tv_privacy_text;
      TextView tvPrivacyText = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups found a view, so no field of the result is ever null.
      return new ActivityPrivacyStatementBinding((ConstraintLayout) rootView, ivTopBg,
          tvPrivacyAgree, tvPrivacyRefuse, tvPrivacyText, tvTitle);
    }
    // Converts the failing numeric id into its package:type/entry resource name, so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
