/*
 * Holds typed references to the views of the service setting screen: two toggle switches with
 * their container rows, labels and tips, plus a fee-setting text pair. Callers either use an
 * inflate overload, which builds the tree from the layout and hands its root to bind, or call bind
 * directly on a tree that already exists. bind resolves every child by id in a fixed order and
 * throws on the first one absent. A returned instance therefore always holds eleven non-null
 * references.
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

public final class ActivityServiceSettingBinding implements ViewBinding {
  /**
   * This is the same view that was passed to bind, cast to ConstraintLayout, and getRoot returns
   * it. The layout's outermost element must therefore be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout acceptPublicLayout;

  @NonNull
  public final ConstraintLayout noDisturbLayout;

  @NonNull
  public final CustomSwitchButton acceptPublicSwitch;

  @NonNull
  public final CustomSwitchButton noDisturbSwitch;

  @NonNull
  public final TextView acceptPublicLabel;

  @NonNull
  public final TextView acceptPublicTip;

  @NonNull
  public final TextView feeSettingText;

  @NonNull
  public final TextView feeSettingLabel;

  @NonNull
  public final TextView noDisturbLabel;

  @NonNull
  public final TextView noDisturbTip;

  /**
   * Stores the references as given and checks none of them. Only bind guarantees that each one was
   * actually found, so anyone calling this constructor directly takes on that duty.
   */
  public ActivityServiceSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout acceptPublicLayout, @NonNull ConstraintLayout noDisturbLayout,
      @NonNull CustomSwitchButton acceptPublicSwitch, @NonNull CustomSwitchButton noDisturbSwitch,
      @NonNull TextView acceptPublicLabel, @NonNull TextView acceptPublicTip,
      @NonNull TextView feeSettingText, @NonNull TextView feeSettingLabel,
      @NonNull TextView noDisturbLabel, @NonNull TextView noDisturbTip) {
    this.rootView = rootView;
    this.acceptPublicLayout = acceptPublicLayout;
    this.noDisturbLayout = noDisturbLayout;
    this.acceptPublicSwitch = acceptPublicSwitch;
    this.noDisturbSwitch = noDisturbSwitch;
    this.acceptPublicLabel = acceptPublicLabel;
    this.acceptPublicTip = acceptPublicTip;
    this.feeSettingText = feeSettingText;
    this.feeSettingLabel = feeSettingLabel;
    this.noDisturbLabel = noDisturbLabel;
    this.noDisturbTip = noDisturbTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServiceSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching. The root gets no parent-supplied layout params,
    // and the caller must place it in a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServiceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, and a non-null parent only supplies layout
    // params for the root. Attaching is done by hand below, so bind receives the inflated root and
    // not the parent, which inflate returns when it attaches.
    View root = inflater.inflate(R.layout.activity_service_setting, parent, false);
    // When this is true the parent must be non-null, or addView is called on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServiceSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Any failed lookup breaks to the throw below with id still holding the id just tried. The
    // return inside runs only when all ten lookups succeed.
    missingId: {
      // The lookup order decides which id gets reported. If both cl_no_disturb and tv_fee_setting
      // are missing, the break happens at cl_no_disturb, and only that name appears in the
      // message.
      id = R.id.cl_accept_public;
      ConstraintLayout acceptPublicLayout = ViewBindings.findChildViewById(rootView, id);
      if (acceptPublicLayout == null) {
        break missingId;
      }

      id = R.id.cl_no_disturb;
      ConstraintLayout noDisturbLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDisturbLayout == null) {
        break missingId;
      }

      id = R.id.switch_accept_public;
      CustomSwitchButton acceptPublicSwitch = ViewBindings.findChildViewById(rootView, id);
      if (acceptPublicSwitch == null) {
        break missingId;
      }

      id = R.id.switch_no_disturb;
      CustomSwitchButton noDisturbSwitch = ViewBindings.findChildViewById(rootView, id);
      if (noDisturbSwitch == null) {
        break missingId;
      }

      id = R.id.tv_accept_public_label;
      TextView acceptPublicLabel = ViewBindings.findChildViewById(rootView, id);
      if (acceptPublicLabel == null) {
        break missingId;
      }

      id = R.id.tv_accept_public_tip;
      TextView acceptPublicTip = ViewBindings.findChildViewById(rootView, id);
      if (acceptPublicTip == null) {
        break missingId;
      }

      id = R.id.tv_fee_setting;
      TextView feeSettingText = ViewBindings.findChildViewById(rootView, id);
      if (feeSettingText == null) {
        break missingId;
      }

      id = R.id.tv_fee_setting_label;
      TextView feeSettingLabel = ViewBindings.findChildViewById(rootView, id);
      if (feeSettingLabel == null) {
        break missingId;
      }

      id = R.id.tv_no_disturb_label;
      TextView noDisturbLabel = ViewBindings.findChildViewById(rootView, id);
      if (noDisturbLabel == null) {
        break missingId;
      }

      id = R.id.tv_no_disturb_tip;
      TextView noDisturbTip = ViewBindings.findChildViewById(rootView, id);
      if (noDisturbTip == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the passed view is not a ConstraintLayout, even if
      // every child was found.
      return new ActivityServiceSettingBinding((ConstraintLayout) rootView, acceptPublicLayout,
          noDisturbLayout, acceptPublicSwitch, noDisturbSwitch, acceptPublicLabel, acceptPublicTip,
          feeSettingText, feeSettingLabel, noDisturbLabel, noDisturbTip);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // ends in, for example, id/switch_no_disturb when that switch is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
