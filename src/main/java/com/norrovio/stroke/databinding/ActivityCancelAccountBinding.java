/*
 * Binds the cancel-account layout. inflate builds R.layout.activity_cancel_account and passes its
 * root to bind, which looks up one Button and seven TextViews by id and gives them, with the root,
 * to the constructor. bind returns only after all eight lookups succeed. The first lookup that
 * finds nothing ends it with a NullPointerException whose message carries that id's resource name.
 */
package com.norrovio.stroke.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zettayotta.doctorcamp.R;

public final class ActivityCancelAccountBinding implements ViewBinding {
  /**
   * The top-level view that getRoot returns. bind fills it by casting its argument to
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final TextView personalInfoTitles;

  @NonNull
  public final TextView phoneNumInfo;

  @NonNull
  public final TextView server;

  @NonNull
  public final TextView tip;

  @NonNull
  public final TextView tip2;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView title2;

  /**
   * The parameters follow the order of the lookups in bind. All but one are TextViews, so swapping
   * two of them still compiles but points fields at the wrong views.
   */
  public ActivityCancelAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button cancelButton, @NonNull TextView personalInfoTitles,
      @NonNull TextView phoneNumInfo, @NonNull TextView server, @NonNull TextView tip,
      @NonNull TextView tip2, @NonNull TextView title, @NonNull TextView title2) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.personalInfoTitles = personalInfoTitles;
    this.phoneNumInfo = phoneNumInfo;
    this.server = server;
    this.tip = tip;
    this.tip2 = tip2;
    this.title = title;
    this.title2 = title2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCancelAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the caller must place getRoot() into a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCancelAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params for the root. Because the literal false is passed,
    // the inflater returns the layout's own root, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_cancel_account, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCancelAccountBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // This is a labelled block. Any null lookup breaks to the error path after it and skips the
    // constructor.
    missingId: {
      id = R.id.btn_cancel_account;
      // A view with this id that is not a Button fails this cast with ClassCastException rather
      // than being reported as missing.
      Button cancelButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.tv_personal_info_titles;
      TextView personalInfoTitles = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (personalInfoTitles == null) {
        break missingId;
      }

      id = R.id.tv_phone_num_info;
      TextView phoneNumInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (phoneNumInfo == null) {
        break missingId;
      }

      id = R.id.tv_server;
      TextView server = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (server == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.tv_tip2;
      TextView tip2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tip2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // This is the last lookup. If only tv_title2 is missing, the seven earlier lookups succeed
      // and id still holds R.id.tv_title2 when the block is left.
      id = R.id.tv_title2;
      TextView title2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all lookups pass. A root of another type
      // throws ClassCastException here.
      return new ActivityCancelAccountBinding((ConstraintLayout) rootView, cancelButton,
          personalInfoTitles, phoneNumInfo, server, tip, tip2, title, title2);
    }
    // This is reached only through a break, so id is the failed lookup. getResourceName turns it
    // into the resource's full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
