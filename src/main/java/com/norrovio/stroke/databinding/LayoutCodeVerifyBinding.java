/*
 * Wraps an inflated verification-code layout: bind looks up a code input field and three text
 * views under a given root by ID and returns them in one immutable holder, whose getRoot gives
 * back that same root.
 */
package com.norrovio.stroke.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zettayotta.doctorcamp.R;

public final class LayoutCodeVerifyBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final EditText etVerifyCode;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final TextView tvPhoneNumberLabel;

  public LayoutCodeVerifyBinding(@NonNull View rootView, @NonNull EditText etVerifyCode,
      @NonNull TextView tvGetCode, @NonNull TextView tvPhoneNumber,
      @NonNull TextView tvPhoneNumberLabel) {
    this.rootView = rootView;
    this.etVerifyCode = etVerifyCode;
    this.tvGetCode = tvGetCode;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvPhoneNumberLabel = tvPhoneNumberLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Each lookup first stores its ID in id, so when a view is absent the labeled block is left with
   * id still naming the failing view, and that ID is turned into a resource name for the exception
   * message; the views are checked in a fixed order, so only the first missing one is reported.
   */
  @NonNull
  public static LayoutCodeVerifyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_verify_code;
      EditText etVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (etVerifyCode == null) {
        break missingId;
      }

      id = R.id.tv_get_code;
      TextView tvGetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCode == null) {
        break missingId;
      }

      id = R.id.tv_phone_number;
      TextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tv_phone_number_label;
      TextView tvPhoneNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumberLabel == null) {
        break missingId;
      }

      // Reached only when all four lookups found a view.
      return new LayoutCodeVerifyBinding(rootView, etVerifyCode, tvGetCode, tvPhoneNumber,
          tvPhoneNumberLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a caller cannot get a partly bound holder.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
