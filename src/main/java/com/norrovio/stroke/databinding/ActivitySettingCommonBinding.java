/*
 * Binds the common settings screen: one push toggle switch and four text views for cancelling the
 * account, privacy setting, the push label and recalling privacy. inflate builds the layout and
 * hands the root to bind. bind resolves the five children by id in a fixed order and throws a
 * NullPointerException naming the first one missing.
 */
package com.norrovio.stroke.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbebex.comm.weiget.CustomSwitchButton;
import com.zettayotta.doctorcamp.R;

public final class ActivitySettingCommonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as the custom switch class from the shared widget package. Whatever bind finds under
   * switch_push is cast to that class on assignment.
   */
  @NonNull
  public final CustomSwitchButton pushSwitch;

  @NonNull
  public final TextView cancelAccountText;

  @NonNull
  public final TextView privacySettingText;

  @NonNull
  public final TextView pushLabel;

  @NonNull
  public final TextView recallPrivacyText;

  /**
   * Stores the references unchecked. Use bind or inflate to get a binding whose children are known
   * to exist.
   */
  public ActivitySettingCommonBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomSwitchButton pushSwitch, @NonNull TextView cancelAccountText,
      @NonNull TextView privacySettingText, @NonNull TextView pushLabel,
      @NonNull TextView recallPrivacyText) {
    this.rootView = rootView;
    this.pushSwitch = pushSwitch;
    this.cancelAccountText = cancelAccountText;
    this.privacySettingText = privacySettingText;
    this.pushLabel = pushLabel;
    this.recallPrivacyText = recallPrivacyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root comes back unattached and without parent-supplied layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. A non-null parent only supplies layout params, and attaching
    // happens just below so bind receives the inflated root.
    View root = inflater.inflate(R.layout.activity_setting_common, parent, false);
    // A true flag with a null parent calls addView on null, so a parent is required in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingCommonBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // The first null lookup exits here with id still set to that lookup's id. All five must be
    // found to reach the return.
    missingId: {
      id = R.id.switch_push;
      CustomSwitchButton pushSwitch = ViewBindings.findChildViewById(rootView, id);
      if (pushSwitch == null) {
        break missingId;
      }

      id = R.id.tv_cancel_account;
      TextView cancelAccountText = ViewBindings.findChildViewById(rootView, id);
      if (cancelAccountText == null) {
        break missingId;
      }

      id = R.id.tv_privacy_setting;
      TextView privacySettingText = ViewBindings.findChildViewById(rootView, id);
      if (privacySettingText == null) {
        break missingId;
      }

      id = R.id.tv_push_label;
      TextView pushLabel = ViewBindings.findChildViewById(rootView, id);
      if (pushLabel == null) {
        break missingId;
      }

      id = R.id.tv_recall_privacy;
      TextView recallPrivacyText = ViewBindings.findChildViewById(rootView, id);
      if (recallPrivacyText == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if rootView is not a ConstraintLayout.
      return new ActivitySettingCommonBinding((ConstraintLayout) rootView, pushSwitch,
          cancelAccountText, privacySettingText, pushLabel, recallPrivacyText);
    }
    // The numeric id is turned into its resource name, so the message identifies which of the five
    // views is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
