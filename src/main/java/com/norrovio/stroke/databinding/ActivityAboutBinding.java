/*
 * Binds the about screen's layout to typed view references. inflate builds the view tree from
 * R.layout.activity_about and hands its root to bind. bind finds fourteen views under that root by
 * id and passes them, with the root, to the constructor, which stores them in final fields. bind
 * returns a binding only once all fourteen lookups succeed. The first id that finds nothing ends
 * bind with a NullPointerException naming that id, so callers get either a complete binding or an
 * exception.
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

public final class ActivityAboutBinding implements ViewBinding {
  /**
   * The layout's top-level view, which getRoot returns. bind fills it by casting the view it was
   * given to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout checkUpdateLayout;

  @NonNull
  public final View checkUpdateArrow;

  @NonNull
  public final View checkUpdateDot;

  @NonNull
  public final TextView checkUpdateLabel;

  @NonNull
  public final TextView checkUpdateMsg;

  @NonNull
  public final TextView markGood;

  @NonNull
  public final TextView server;

  @NonNull
  public final TextView serverLabel;

  @NonNull
  public final TextView serviceAgreement;

  @NonNull
  public final TextView servicePrivacy;

  @NonNull
  public final TextView versionName;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView aboutEnv;

  @NonNull
  public final TextView appName;

  /**
   * The parameters are grouped by type, so their order differs from the field order. bind passes
   * its arguments by position, and ten of them are TextViews. A reordering here that is not copied
   * into bind's call still compiles but points fields at the wrong views.
   */
  public ActivityAboutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout checkUpdateLayout, @NonNull ImageView logo,
      @NonNull TextView aboutEnv, @NonNull TextView appName, @NonNull TextView checkUpdateLabel,
      @NonNull TextView checkUpdateMsg, @NonNull TextView markGood, @NonNull TextView server,
      @NonNull TextView serverLabel, @NonNull TextView serviceAgreement,
      @NonNull TextView servicePrivacy, @NonNull TextView versionName,
      @NonNull View checkUpdateArrow, @NonNull View checkUpdateDot) {
    this.rootView = rootView;
    this.checkUpdateLayout = checkUpdateLayout;
    this.checkUpdateArrow = checkUpdateArrow;
    this.checkUpdateDot = checkUpdateDot;
    this.checkUpdateLabel = checkUpdateLabel;
    this.checkUpdateMsg = checkUpdateMsg;
    this.markGood = markGood;
    this.server = server;
    this.serverLabel = serverLabel;
    this.serviceAgreement = serviceAgreement;
    this.servicePrivacy = servicePrivacy;
    this.versionName = versionName;
    this.logo = logo;
    this.aboutEnv = aboutEnv;
    this.appName = appName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the caller must place getRoot() into a view hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent is used only to build the root's layout params, and attaching is done by the
    // addView below. With attachToRoot false, the inflater returns the layout's own root rather
    // than the parent, and that root is what bind casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // This is a labelled block. Any failed lookup breaks out to the error path after it, which
    // skips the constructor; the only normal exit is the return at its end.
    missingId: {
      // The lookups run in this order, so when several views are absent only the first is
      // reported. For example, if both tv_app_name and tv_version_name are missing, id still holds
      // R.id.tv_app_name when the block is left.
      id = R.id.cl_check_update;
      // If a view with this id exists but is not a ConstraintLayout, this cast throws
      // ClassCastException instead of taking the missing-view path.
      ConstraintLayout checkUpdateLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (checkUpdateLayout == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView logo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.tv_about_env;
      TextView aboutEnv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (aboutEnv == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView appName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.tv_check_update_label;
      TextView checkUpdateLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (checkUpdateLabel == null) {
        break missingId;
      }

      id = R.id.tv_check_update_msg;
      TextView checkUpdateMsg = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (checkUpdateMsg == null) {
        break missingId;
      }

      id = R.id.tv_mark_good;
      TextView markGood = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (markGood == null) {
        break missingId;
      }

      id = R.id.tv_server;
      TextView server = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (server == null) {
        break missingId;
      }

      id = R.id.tv_server_label;
      TextView serverLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (serverLabel == null) {
        break missingId;
      }

      id = R.id.tv_service_agreement;
      TextView serviceAgreement = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (serviceAgreement == null) {
        break missingId;
      }

      id = R.id.tv_service_privacy;
      TextView servicePrivacy = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (servicePrivacy == null) {
        break missingId;
      }

      id = R.id.tv_version_name;
      TextView versionName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (versionName == null) {
        break missingId;
      }

      id = R.id.view_check_update_arrow;
      // The arrow and the dot are kept as plain View, so any view type with these ids is accepted
      // without a cast.
      View checkUpdateArrow = ViewBindings.findChildViewById(rootView, id);
      if (checkUpdateArrow == null) {
        break missingId;
      }

      id = R.id.view_check_update_dot;
      View checkUpdateDot = ViewBindings.findChildViewById(rootView, id);
      if (checkUpdateDot == null) {
        break missingId;
      }

      // Here the root itself is cast to ConstraintLayout. A root of another type throws
      // ClassCastException at this point, after every lookup has passed.
      return new ActivityAboutBinding((ConstraintLayout) rootView, checkUpdateLayout, logo,
          aboutEnv, appName, checkUpdateLabel, checkUpdateMsg, markGood, server, serverLabel,
          serviceAgreement, servicePrivacy, versionName, checkUpdateArrow, checkUpdateDot);
    }
    // This is reached only through a break, so id is the lookup that returned null.
    // getResourceName turns that number into the resource's full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
