/*
 * Binds the activity_welcome layout to its ConstraintLayout root and three children: an ImageView,
 * a LinearLayout and a TextView. inflate creates the tree and passes the root to bind, and bind
 * builds the object only after each of the three ids is found. A missing id makes bind throw with
 * that id's resource name.
 */
package com.norrovio.stroke.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zettayotta.doctorcamp.R;

public final class ActivityWelcomeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgSplash;

  /**
   * Typed as LinearLayout; a view of another class under ll_enter fails the assignment in bind
   * with ClassCastException.
   */
  @NonNull
  public final LinearLayout llEnter;

  @NonNull
  public final TextView tvSkip;

  public ActivityWelcomeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgSplash,
      @NonNull LinearLayout llEnter, @NonNull TextView tvSkip) {
    this.rootView = rootView;
    this.imgSplash = imgSplash;
    this.llEnter = llEnter;
    this.tvSkip = tvSkip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind sees the layout root itself. Attaching happens
    // next, and only when requested.
    View root = inflater.inflate(R.layout.activity_welcome, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    // The first null lookup jumps past the return to the error code below, so no partly filled
    // binding is ever created.
    missingId: {
      id = R.id.img_splash;
      ImageView imgSplash = ViewBindings.findChildViewById(rootView, id);
      if (imgSplash == null) {
        break missingId;
      }

      id = R.id.ll_enter;
      LinearLayout llEnter = ViewBindings.findChildViewById(rootView, id);
      if (llEnter == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      // ClassCastException is thrown here if the layout root is not a ConstraintLayout.
      return new ActivityWelcomeBinding((ConstraintLayout) rootView, imgSplash, llEnter, tvSkip);
    }
    // id holds the failed lookup, for example ll_enter if that view is missing while img_splash is
    // present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
