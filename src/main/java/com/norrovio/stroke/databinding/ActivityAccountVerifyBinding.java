/*
 * Binds the account verification layout. inflate builds R.layout.activity_account_verify and
 * passes its root to bind, which looks up a Button and a CodeVerifyLayout by id and stores them
 * with the root. bind returns a binding only when both are found; otherwise it throws a
 * NullPointerException naming the missing id.
 */
package com.norrovio.stroke.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrovio.stroke.widget.CodeVerifyLayout;
import com.zettayotta.doctorcamp.R;

public final class ActivityAccountVerifyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button sureButton;

  @NonNull
  public final CodeVerifyLayout codeVerifyLayout;

  public ActivityAccountVerifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button sureButton, @NonNull CodeVerifyLayout codeVerifyLayout) {
    this.rootView = rootView;
    this.sureButton = sureButton;
    this.codeVerifyLayout = codeVerifyLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below. The inflater returns the layout's own root, which
    // bind then casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_account_verify, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountVerifyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_sure;
      Button sureButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (sureButton == null) {
        break missingId;
      }

      id = R.id.cvl_code_verify;
      // If a view with this id is not a CodeVerifyLayout, the cast throws ClassCastException
      // rather than reaching the missing-view path.
      CodeVerifyLayout codeVerifyLayout = (CodeVerifyLayout) ViewBindings.findChildViewById(rootView, id);
      if (codeVerifyLayout == null) {
        break missingId;
      }

      return new ActivityAccountVerifyBinding((ConstraintLayout) rootView, sureButton,
          codeVerifyLayout);
    }
    // This is reached only through a break, so id names the failed lookup. For example, it holds
    // R.id.cvl_code_verify when btn_sure was found but the code layout was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
