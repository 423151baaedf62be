/*
 * Binds the change-phone layout. inflate builds R.layout.activity_change_phone and hands its root
 * to bind, which finds a Button, a plain View, an EditText and two TextViews by id and stores them
 * with the root. bind returns only after all five lookups succeed; otherwise it throws a
 * NullPointerException naming the first id it could not find.
 */
package com.norrovio.stroke.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zettayotta.doctorcamp.R;

public final class ActivityChangePhoneBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final View divider;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final TextView tip;

  @NonNull
  public final TextView title;

  /**
   * The parameter order matches the lookups in bind, which passes them by position. tip and title
   * are both TextViews, so swapping them compiles without error.
   */
  public ActivityChangePhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button submitButton, @NonNull View divider, @NonNull EditText phoneInput,
      @NonNull TextView tip, @NonNull TextView title) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.divider = divider;
    this.phoneInput = phoneInput;
    this.tip = tip;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching; the caller must add getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The literal false makes the inflater return the layout root itself. A given parent only
    // shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_change_phone, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, or this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePhoneBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_submit;
      Button submitButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.divider1;
      // The divider is kept as a plain View, so there is no cast and any view type with this id is
      // accepted.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText phoneInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a
      // ConstraintLayout. This runs only after all five lookups pass.
      return new ActivityChangePhoneBinding((ConstraintLayout) rootView, submitButton, divider,
          phoneInput, tip, title);
    }
    // Only a break reaches this line. For example, if et_phone is absent, the two earlier lookups
    // succeed and id still holds R.id.et_phone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
