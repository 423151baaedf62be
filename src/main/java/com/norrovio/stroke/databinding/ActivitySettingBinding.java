/*
 * Binds the main settings screen: a logout button and fifteen text views. Several of them come in
 * pairs of a value text and its label, for about, cache, change password and change phone. The
 * inflate overloads create the tree and forward its root to bind. bind resolves each child by id
 * in a fixed order and throws on the first absent one, naming it. A successful binding therefore
 * holds sixteen non-null child references plus the root.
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

public final class ActivitySettingBinding implements ViewBinding {
  /**
   * The object passed to bind, cast to ConstraintLayout, which is also what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as Button, so the view bind finds under btn_logout is cast to Button on assignment. A
   * view of an unrelated class under that id fails with ClassCastException, not with the
   * missing-view error.
   */
  @NonNull
  public final Button logoutButton;

  @NonNull
  public final TextView aboutText;

  @NonNull
  public final TextView aboutLabel;

  @NonNull
  public final TextView appPermissionsText;

  @NonNull
  public final TextView blackListText;

  @NonNull
  public final TextView cacheText;

  @NonNull
  public final TextView cacheLabel;

  @NonNull
  public final TextView changePasswordText;

  @NonNull
  public final TextView changePasswordLabel;

  @NonNull
  public final TextView changePhoneText;

  @NonNull
  public final TextView changePhoneLabel;

  @NonNull
  public final TextView commonText;

  @NonNull
  public final TextView personalInfoText;

  @NonNull
  public final TextView privacySummaryText;

  @NonNull
  public final TextView serviceText;

  @NonNull
  public final TextView thirdInfoText;

  /**
   * Assigns the seventeen references without any checks. Only bind ensures they came from a
   * complete layout.
   */
  public ActivitySettingBinding(@NonNull ConstraintLayout rootView, @NonNull Button logoutButton,
      @NonNull TextView aboutText, @NonNull TextView aboutLabel, @NonNull TextView appPermissionsText,
      @NonNull TextView blackListText, @NonNull TextView cacheText, @NonNull TextView cacheLabel,
      @NonNull TextView changePasswordText, @NonNull TextView changePasswordLabel,
      @NonNull TextView changePhoneText, @NonNull TextView changePhoneLabel,
      @NonNull TextView commonText, @NonNull TextView personalInfoText,
      @NonNull TextView privacySummaryText, @NonNull TextView serviceText,
      @NonNull TextView thirdInfoText) {
    this.rootView = rootView;
    this.logoutButton = logoutButton;
    this.aboutText = aboutText;
    this.aboutLabel = aboutLabel;
    this.appPermissionsText = appPermissionsText;
    this.blackListText = blackListText;
    this.cacheText = cacheText;
    this.cacheLabel = cacheLabel;
    this.changePasswordText = changePasswordText;
    this.changePasswordLabel = changePasswordLabel;
    this.changePhoneText = changePhoneText;
    this.changePhoneLabel = changePhoneLabel;
    this.commonText = commonText;
    this.personalInfoText = personalInfoText;
    this.privacySummaryText = privacySummaryText;
    this.serviceText = serviceText;
    this.thirdInfoText = thirdInfoText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller decides where the root ends up.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached, and a given parent only provides its layout params.
    // This keeps the inflated root, not the parent, as the value handed to bind.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    // When true, the parent must not be null, since addView is then called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A failed lookup leaves this block with id set to the id just tried. Falling through to the
    // return requires all sixteen lookups to succeed.
    missingId: {
      // Suppose tv_cache and tv_service are both absent. The lookups from btn_logout through
      // tv_black_list succeed, the break happens at tv_cache, and tv_service is never checked or
      // reported.
      id = R.id.btn_logout;
      Button logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      id = R.id.tv_about;
      TextView aboutText = ViewBindings.findChildViewById(rootView, id);
      if (aboutText == null) {
        break missingId;
      }

      id = R.id.tv_about_label;
      TextView aboutLabel = ViewBindings.findChildViewById(rootView, id);
      if (aboutLabel == null) {
        break missingId;
      }

      id = R.id.tv_app_permissions;
      TextView appPermissionsText = ViewBindings.findChildViewById(rootView, id);
      if (appPermissionsText == null) {
        break missingId;
      }

      id = R.id.tv_black_list;
      TextView blackListText = ViewBindings.findChildViewById(rootView, id);
      if (blackListText == null) {
        break missingId;
      }

      id = R.id.tv_cache;
      TextView cacheText = ViewBindings.findChildViewById(rootView, id);
      if (cacheText == null) {
        break missingId;
      }

      id = R.id.tv_cache_label;
      TextView cacheLabel = ViewBindings.findChildViewById(rootView, id);
      if (cacheLabel == null) {
        break missingId;
      }

      id = R.id.tv_change_password;
      TextView changePasswordText = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordText == null) {
        break missingId;
      }

      id = R.id.tv_change_password_label;
      TextView changePasswordLabel = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordLabel == null) {
        break missingId;
      }

      id = R.id.tv_change_phone;
      TextView changePhoneText = ViewBindings.findChildViewById(rootView, id);
      if (changePhoneText == null) {
        break missingId;
      }

      id = R.id.tv_change_phone_label;
      TextView changePhoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (changePhoneLabel == null) {
        break missingId;
      }

      id = R.id.tv_common;
      TextView commonText = ViewBindings.findChildViewById(rootView, id);
      if (commonText == null) {
        break missingId;
      }

      id = R.id.tv_personal_info;
      TextView personalInfoText = ViewBindings.findChildViewById(rootView, id);
      if (personalInfoText == null) {
        break missingId;
      }

      id = R.id.tv_privacy_summary;
      TextView privacySummaryText = ViewBindings.findChildViewById(rootView, id);
      if (privacySummaryText == null) {
        break missingId;
      }

      id = R.id.tv_service;
      TextView serviceText = ViewBindings.findChildViewById(rootView, id);
      if (serviceText == null) {
        break missingId;
      }

      id = R.id.tv_third_info;
      TextView thirdInfoText = ViewBindings.findChildViewById(rootView, id);
      if (thirdInfoText == null) {
        break missingId;
      }

      // Throws ClassCastException when rootView is not a ConstraintLayout, even after every child
      // lookup has succeeded.
      return new ActivitySettingBinding((ConstraintLayout) rootView, logoutButton, aboutText,
          aboutLabel, appPermissionsText, blackListText, cacheText, cacheLabel, changePasswordText,
          changePasswordLabel, changePhoneText, changePhoneLabel, commonText, personalInfoText,
          privacySummaryText, serviceText, thirdInfoText);
    }
    // Converts the id left by the break into its package:type/entry name for the exception
    // message, for example ending in id/tv_cache.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
