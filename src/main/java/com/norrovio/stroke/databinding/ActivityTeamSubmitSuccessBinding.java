/*
 * Binds the activity_team_submit_success layout to typed fields. inflate builds the view tree and
 * passes its root to bind, which finds four required children by id and gives them, with the root,
 * to the constructor. A binding object exists only once every child has been found, so callers can
 * use each field without a null check. If any id is absent, bind throws before a binding is made
 * and names that id.
 */
package com.norrovio.stroke.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zettayotta.doctorcamp.R;

public final class ActivityTeamSubmitSuccessBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSuccess;

  @NonNull
  public final Button tvBackMain;

  @NonNull
  public final TextView tvSuccess;

  @NonNull
  public final TextView tvTip;

  public ActivityTeamSubmitSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSuccess, @NonNull Button tvBackMain, @NonNull TextView tvSuccess,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.ivSuccess = ivSuccess;
    this.tvBackMain = tvBackMain;
    this.tvSuccess = tvSuccess;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeamSubmitSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container, and the root stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeamSubmitSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the XML layout params can be resolved. Attaching is left to the
    // step below, so bind always receives the layout's own root and not the parent.
    View root = inflater.inflate(R.layout.activity_team_submit_success, parent, false);
    if (attachToParent) {
      // attachToParent set to true needs a non-null parent; with null, this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeamSubmitSuccessBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.iv_success;
      ImageView ivSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivSuccess == null) {
        break missingId;
      }

      id = R.id.tv_back_main;
      Button tvBackMain = ViewBindings.findChildViewById(rootView, id);
      if (tvBackMain == null) {
        break missingId;
      }

      id = R.id.tv_success;
      TextView tvSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccess == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type makes
      // bind throw ClassCastException.
      return new ActivityTeamSubmitSuccessBinding((ConstraintLayout) rootView, ivSuccess,
          tvBackMain, tvSuccess, tvTip);
    }
    // id still holds the lookup that failed, because each step assigns it before searching.
    // getResourceName turns it into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
