/*
 * Gives typed access to the root ConstraintLayout of activity_login_code and six of its children.
 * inflate builds the layout and hands it to bind. bind looks the children up one by one and
 * constructs the binding only if none is missing. Fields are public and final, so the views stay
 * fixed for the binding's life.
 */
package com.norrovio.stroke.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zettayotta.doctorcamp.R;

/**
 * Binds R.layout.activity_login_code: the phone input and its clear icon, the send-code button,
 * the agreement box and text, and the link to password login.
 */
public final class ActivityLoginCodeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText etSmsPhone;

  /**
   * Bound to R.id.iv_clean_phone. The field name and the id differ, so search the layout by the
   * id.
   */
  @NonNull
  public final ImageView ivClearPhone;

  /**
   * A TextView found under R.id.tv_get_code, not a Button, so code using this field sees TextView
   * methods only.
   */
  @NonNull
  public final TextView btnSendCode;

  @NonNull
  public final CheckBox cbAgreement;

  @NonNull
  public final TextView loginTvPactText;

  /**
   * Bound to R.id.tv_account_pw, whose id does not match the field name.
   */
  @NonNull
  public final TextView tvPasswordLogin;

  private ActivityLoginCodeBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etSmsPhone,
      @NonNull ImageView ivClearPhone, @NonNull TextView btnSendCode, @NonNull CheckBox cbAgreement,
      @NonNull TextView loginTvPactText, @NonNull TextView tvPasswordLogin) {
    this.rootView = rootView;
    this.etSmsPhone = etSmsPhone;
    this.ivClearPhone = ivClearPhone;
    this.btnSendCode = btnSendCode;
    this.cbAgreement = cbAgreement;
    this.loginTvPactText = loginTvPactText;
    this.tvPasswordLogin = tvPasswordLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent build the root's LayoutParams without
    // adding the root. The add happens separately below, and only when asked.
    View root = inflater.inflate(R.layout.activity_login_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginCodeBinding bind(@NonNull View rootView) {
    int id;
    // The six lookups run in field order, and the first missing one breaks out with id still
    // holding its value. A view found under the right id but of another class throws
    // ClassCastException at its assignment instead.
    missingId: {
      id = R.id.et_sms_phone;
      EditText etSmsPhone = ViewBindings.findChildViewById(rootView, id);
      if (etSmsPhone == null) {
        break missingId;
      }

      id = R.id.iv_clean_phone;
      ImageView ivClearPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivClearPhone == null) {
        break missingId;
      }

      id = R.id.tv_get_code;
      TextView btnSendCode = ViewBindings.findChildViewById(rootView, id);
      if (btnSendCode == null) {
        break missingId;
      }

      id = R.id.cb_agreement;
      CheckBox cbAgreement = ViewBindings.findChildViewById(rootView, id);
      if (cbAgreement == null) {
        break missingId;
      }

      id = R.id.login_tv_pact_text;
      TextView loginTvPactText = ViewBindings.findChildViewById(rootView, id);
      if (loginTvPactText == null) {
        break missingId;
      }

      id = R.id.tv_account_pw;
      TextView tvPasswordLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordLogin == null) {
        break missingId;
      }

      return new ActivityLoginCodeBinding((ConstraintLayout) rootView, etSmsPhone, ivClearPhone,
          btnSendCode, cbAgreement, loginTvPactText, tvPasswordLogin);
    }
    // Turns the failing id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
