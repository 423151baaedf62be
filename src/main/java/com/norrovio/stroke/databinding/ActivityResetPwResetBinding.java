/*
 * Binds the five child views of the activity_reset_pw_reset layout, including one custom
 * LRCleanableAndVisibilityEditorLayout, together with the ConstraintLayout root. The inflate
 * overloads inflate the layout and hand the root to bind. bind locates each view in a fixed order
 * and either returns a complete binding or throws, naming the first missing id.
 */
package com.norrovio.stroke.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbebex.comm.weiget.edittext.LRCleanableAndVisibilityEditorLayout;
import com.zettayotta.doctorcamp.R;

public final class ActivityResetPwResetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View lineLlReset;

  /**
   * The view at reset_et_password must be an LRCleanableAndVisibilityEditorLayout or a subclass,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LRCleanableAndVisibilityEditorLayout resetEtPassword;

  @NonNull
  public final TextView tvResetSubmit;

  @NonNull
  public final TextView tvResetTip;

  @NonNull
  public final TextView tvResetTitle;

  /**
   * Keeps the arguments as given, with no checks. The order here must match the argument order in
   * bind's return statement.
   */
  public ActivityResetPwResetBinding(@NonNull ConstraintLayout rootView,
      @NonNull View lineLlReset,
      @NonNull LRCleanableAndVisibilityEditorLayout resetEtPassword,
      @NonNull TextView tvResetSubmit, @NonNull TextView tvResetTip,
      @NonNull TextView tvResetTitle) {
    this.rootView = rootView;
    this.lineLlReset = lineLlReset;
    this.resetEtPassword = resetEtPassword;
    this.tvResetSubmit = tvResetSubmit;
    this.tvResetTip = tvResetTip;
    this.tvResetTitle = tvResetTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetPwResetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params while inflating. It must be non-null when attachToParent is
   * true, because addView is called on it.
   */
  @NonNull
  public static ActivityResetPwResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_reset_pw_reset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be a ConstraintLayout, or the final cast throws ClassCastException after
   * every lookup has passed.
   */
  @NonNull
  public static ActivityResetPwResetBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error can name the missing view.
    int id;
    missingId: {
      // Lookups stop at the first null. If line_ll_reset and tv_reset_tip were both absent, only
      // line_ll_reset would be reported.
      id = R.id.line_ll_reset;
      View lineLlReset = ViewBindings.findChildViewById(rootView, id);
      if (lineLlReset == null) {
        break missingId;
      }

      id = R.id.reset_et_password;
      LRCleanableAndVisibilityEditorLayout resetEtPassword = ViewBindings.findChildViewById(rootView, id);
      if (resetEtPassword == null) {
        break missingId;
      }

      id = R.id.tv_reset_submit;
      TextView tvResetSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvResetSubmit == null) {
        break missingId;
      }

      id = R.id.tv_reset_tip;
      TextView tvResetTip = ViewBindings.findChildViewById(rootView, id);
      if (tvResetTip == null) {
        break missingId;
      }

      id = R.id.tv_reset_title;
      TextView tvResetTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvResetTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups found a view, so the returned binding never holds a
      // null field.
      return new ActivityResetPwResetBinding((ConstraintLayout) rootView, lineLlReset,
          resetEtPassword, tvResetSubmit, tvResetTip, tvResetTitle);
    }
    // Maps the failing id to its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
