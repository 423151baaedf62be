/*
 * Binds the ten child views of the activity_reset_pw_code layout, together with its
 * ConstraintLayout root, to typed final fields. The inflate overloads inflate the layout and pass
 * the root to bind. bind finds each view by id in a fixed order and builds the binding only when
 * all of them exist. Otherwise it throws, naming the first id it could not find.
 */
package com.norrovio.stroke.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zettayotta.doctorcamp.R;

/**
 * Only view references are held, and no listeners or text are set. Each field's declared type
 * fixes which view class the layout must provide under its id.
 */
public final class ActivityResetPwCodeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCleanPhone;

  /**
   * Typed as a plain View, so any view class at line_et_sms_phone satisfies the lookup, unlike the
   * EditText and TextView fields.
   */
  @NonNull
  public final View lineEtSmsPhone;

  @NonNull
  public final View lineLlPhoneCode;

  /**
   * The layout must place a LinearLayout or a subclass at ll_phone_code; a ConstraintLayout there,
   * for example, would make the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final LinearLayout llPhoneCode;

  /**
   * Both reset_et fields require an EditText or a subclass in the layout, so they accept typed
   * input and not only display text.
   */
  @NonNull
  public final EditText resetEtPhoneCode;

  @NonNull
  public final EditText resetEtPhoneNumber;

  @NonNull
  public final TextView resetTvGetCode;

  @NonNull
  public final TextView resetTvNext;

  @NonNull
  public final TextView tvErrorMsg;

  @NonNull
  public final TextView tvPhoneTitle;

  public ActivityResetPwCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCleanPhone, @NonNull View lineEtSmsPhone, @NonNull View lineLlPhoneCode,
      @NonNull LinearLayout llPhoneCode, @NonNull EditText resetEtPhoneCode,
      @NonNull EditText resetEtPhoneNumber, @NonNull TextView resetTvGetCode,
      @NonNull TextView resetTvNext, @NonNull TextView tvErrorMsg, @NonNull TextView tvPhoneTitle) {
    this.rootView = rootView;
    this.ivCleanPhone = ivCleanPhone;
    this.lineEtSmsPhone = lineEtSmsPhone;
    this.lineLlPhoneCode = lineLlPhoneCode;
    this.llPhoneCode = llPhoneCode;
    this.resetEtPhoneCode = resetEtPhoneCode;
    this.resetEtPhoneNumber = resetEtPhoneNumber;
    this.resetTvGetCode = resetTvGetCode;
    this.resetTvNext = resetTvNext;
    this.tvErrorMsg = tvErrorMsg;
    this.tvPhoneTitle = tvPhoneTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetPwCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent affects only the layout params chosen during inflation. When attachToParent
   * is true, parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static ActivityResetPwCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_reset_pw_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attachment, so a missing-view failure still leaves root inside
    // parent.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout for the cast in the return statement. That cast runs only
   * after all ten lookups succeed.
   */
  @NonNull
  public static ActivityResetPwCodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error can name the missing view.
    int id;
    missingId: {
      // Order matters for the error message: if iv_clean_phone and tv_error_msg were both absent,
      // the exception would name iv_clean_phone alone, because the search stops there.
      id = R.id.iv_clean_phone;
      ImageView ivCleanPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivCleanPhone == null) {
        break missingId;
      }

      id = R.id.line_et_sms_phone;
      View lineEtSmsPhone = ViewBindings.findChildViewById(rootView, id);
      if (lineEtSmsPhone == null) {
        break missingId;
      }

      id = R.id.line_ll_phone_code;
      View lineLlPhoneCode = ViewBindings.findChildViewById(rootView, id);
      if (lineLlPhoneCode == null) {
        break missingId;
      }

      id = R.id.ll_phone_code;
      LinearLayout llPhoneCode = ViewBindings.findChildViewById(rootView, id);
      if (llPhoneCode == null) {
        break missingId;
      }

      id = R.id.reset_et_phone_code;
      EditText resetEtPhoneCode = ViewBindings.findChildViewById(rootView, id);
      if (resetEtPhoneCode == null) {
        break missingId;
      }

      id = R.id.reset_et_phone_number;
      EditText resetEtPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (resetEtPhoneNumber == null) {
        break missingId;
      }

      id = R.id.reset_tv_get_code;
      TextView resetTvGetCode = ViewBindings.findChildViewById(rootView, id);
      if (resetTvGetCode == null) {
        break missingId;
      }

      id = R.id.reset_tv_next;
      TextView resetTvNext = ViewBindings.findChildViewById(rootView, id);
      if (resetTvNext == null) {
        break missingId;
      }

      id = R.id.tv_error_msg;
      TextView tvErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMsg == null) {
        break missingId;
      }

      id = R.id.tv_phone_title;
      TextView tvPhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor's order. Since several neighbours share a type, such as
      // the two EditTexts or the adjacent TextViews, a swap would compile unnoticed.
      return new ActivityResetPwCodeBinding((ConstraintLayout) rootView, ivCleanPhone, lineEtSmsPhone,
          lineLlPhoneCode, llPhoneCode, resetEtPhoneCode, resetEtPhoneNumber, resetTvGetCode,
          resetTvNext, tvErrorMsg, tvPhoneTitle);
    }
    // id still holds the value from the failed lookup, so getResourceName yields that view's full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
