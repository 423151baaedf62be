/*
 * Gives typed access to the root LinearLayout of activity_income_service_web and three of its
 * children. inflate builds the layout and passes the new tree to bind, and bind can also take a
 * tree built elsewhere. An instance exists only after every child was found, so no field is ever
 * null.
 */
package com.norrovio.stroke.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zettayotta.doctorcamp.R;

/**
 * Binds R.layout.activity_income_service_web: the agreement page's frame, the consent box and the submit button.
 */
public final class ActivityIncomeServiceWebBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout flWeb;

  @NonNull
  public final CheckBox cbAgreement;

  @NonNull
  public final Button btnSubmit;

  /**
   * Private, so bind is its only caller, and it runs only after each argument has passed its null
   * check.
   */
  private ActivityIncomeServiceWebBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flWeb, @NonNull CheckBox cbAgreement, @NonNull Button btnSubmit) {
    this.rootView = rootView;
    this.flWeb = flWeb;
    this.cbAgreement = cbAgreement;
    this.btnSubmit = btnSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIncomeServiceWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIncomeServiceWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a given parent only supplies the root's LayoutParams. If
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_income_service_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIncomeServiceWebBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the first view, in field order, that
    // was not found.
    missingId: {
      id = R.id.fl_web;
      FrameLayout flWeb = ViewBindings.findChildViewById(rootView, id);
      if (flWeb == null) {
        break missingId;
      }

      id = R.id.cb_agreement;
      CheckBox cbAgreement = ViewBindings.findChildViewById(rootView, id);
      if (cbAgreement == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new ActivityIncomeServiceWebBinding((LinearLayout) rootView, flWeb, cbAgreement, btnSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
