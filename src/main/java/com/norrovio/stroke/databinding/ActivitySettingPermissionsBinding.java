/*
 * Holds the root and the single list view of the permissions settings screen. The inflate
 * overloads build the layout and forward its root to bind. bind finds the list by id and returns
 * the binding, or throws with the id's resource name when the list is absent.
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

public final class ActivitySettingPermissionsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView permissionsList;

  public ActivitySettingPermissionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView permissionsList) {
    this.rootView = rootView;
    this.permissionsList = permissionsList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, leaving the root unattached for the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, with a non-null parent only providing layout params. Attaching
    // by hand below keeps the inflated root as bind's argument.
    View root = inflater.inflate(R.layout.activity_setting_permissions, parent, false);
    // A parent must be supplied when this is true, or addView runs on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingPermissionsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // The id used is recycler_view, so the first child found with that id becomes
      // permissionsList.
      id = R.id.recycler_view;
      RecyclerView permissionsList = ViewBindings.findChildViewById(rootView, id);
      if (permissionsList == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new ActivitySettingPermissionsBinding((ConstraintLayout) rootView, permissionsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
