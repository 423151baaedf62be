/*
 * Gives typed access to the root ConstraintLayout of activity_login_password and seven of its
 * children. bind finds each child by id in field order. It constructs the binding only when all
 * seven exist and otherwise reports the first absent one by resource name. inflate is a thin front
 * that builds the layout and defers to bind.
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
 * Binds R.layout.activity_login_password: the phone input and its clear icon, the login button,
 * the agreement box and text, and the links to one-click login and to the SMS code screen. The
 * password field (et_pw_pw) is looked up by the activity itself.
 */
public final class ActivityLoginPasswordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText etPwPhone;

  /**
   * Found under R.id.iv_clean_phone, the same id the code-login binding uses for its clear icon.
   */
  @NonNull
  public final ImageView ivClearPhone;

  @NonNull
  public final TextView tvLogin;

  /**
   * Found under R.id.login_cb_accept, not cb_agreement as in the code-login binding. Code shared
   * between the two screens must therefore use each binding's own field.
   */
  @NonNull
  public final CheckBox cbPact;

  @NonNull
  public final TextView loginTvPactText;

  /**
   * Found under R.id.tv_one_key.
   */
  @NonNull
  public final TextView tvOneKeyLogin;

  /**
   * Found under R.id.tv_forget_pw. Go by this id, not the field name, when locating the view in
   * the layout.
   */
  @NonNull
  public final TextView tvCodeLogin;

  private ActivityLoginPasswordBinding(@NonNull ConstraintLayout rootView, @NonNull EditText
      etPwPhone, @NonNull ImageView ivClearPhone, @NonNull TextView tvLogin, @NonNull CheckBox
      cbPact, @NonNull TextView loginTvPactText, @NonNull TextView tvOneKeyLogin, @NonNull TextView
      tvCodeLogin) {
    // Plain assignment with no checks here, since bind has already rejected nulls.
    this.rootView = rootView;
    this.etPwPhone = etPwPhone;
    this.ivClearPhone = ivClearPhone;
    this.tvLogin = tvLogin;
    this.cbPact = cbPact;
    this.loginTvPactText = loginTvPactText;
    this.tvOneKeyLogin = tvOneKeyLogin;
    this.tvCodeLogin = tvCodeLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView. With attachToParent false, the root
    // is returned unattached.
    View root = inflater.inflate(R.layout.activity_login_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginPasswordBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup jump past the constructor call to the throw, with id left
    // at the failing view.
    missingId: {
      id = R.id.et_pw_phone;
      EditText etPwPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPwPhone == null) {
        break missingId;
      }

      id = R.id.iv_clean_phone;
      ImageView ivClearPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivClearPhone == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.login_cb_accept;
      CheckBox cbPact = ViewBindings.findChildViewById(rootView, id);
      if (cbPact == null) {
        break missingId;
      }

      id = R.id.login_tv_pact_text;
      TextView loginTvPactText = ViewBindings.findChildViewById(rootView, id);
      if (loginTvPactText == null) {
        break missingId;
      }

      id = R.id.tv_one_key;
      TextView tvOneKeyLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvOneKeyLogin == null) {
        break missingId;
      }

      id = R.id.tv_forget_pw;
      TextView tvCodeLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeLogin == null) {
        break missingId;
      }

      // The argument order must match the constructor. Several adjacent parameters are TextViews,
      // so a swap would compile and bind the wrong views.
      return new ActivityLoginPasswordBinding((ConstraintLayout) rootView, etPwPhone, ivClearPhone,
          tvLogin, cbPact, loginTvPactText, tvOneKeyLogin, tvCodeLogin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
