/*
 * Holds the root and the single list view of the agreement settings screen. The inflate overloads
 * build the layout and pass its root to bind. bind looks up the list by id and either returns the
 * binding or throws with the missing id's resource name.
 */
package com.norrovio.stroke.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zettayotta.doctorcamp.R;

public final class ActivitySettingAgreementBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView agreementList;

  public ActivitySettingAgreementBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView agreementList) {
    this.rootView = rootView;
    this.agreementList = agreementList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflated root has no parent-supplied layout params and is left
    // unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation, and a non-null parent only shapes its layout
    // params. Attaching happens just below, so bind still receives the inflated root.
    View root = inflater.inflate(R.layout.activity_setting_agreement, parent, false);
    // A true flag requires a non-null parent, otherwise addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingAgreementBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // With only one lookup, reaching the throw always means rv_agreements was not found under
    // rootView.
    missingId: {
      id = R.id.rv_agreements;
      RecyclerView agreementList = ViewBindings.findChildViewById(rootView, id);
      if (agreementList == null) {
        break missingId;
      }

      // Throws ClassCastException when rootView is not a ConstraintLayout.
      return new ActivitySettingAgreementBinding((ConstraintLayout) rootView, agreementList);
    }
    // The numeric id is resolved to its resource name so the exception names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
