/*
 * View binding for an income order detail screen. inflate builds the layout and hands its root to
 * bind, which looks up each required TextView below the root in a fixed order. At the first one
 * that is absent it throws with that view's resource name; otherwise every field holds its view
 * and getRoot returns the LinearLayout root.
 */
package com.norrovio.stroke.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zettayotta.doctorcamp.R;

/**
 * Binds R.layout.activity_income_order_detail: the patient, complaint, price, order number and pay time of an income order, and its refund status, time and reason.
 */
public final class ActivityIncomeOrderDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvPatientInfo;

  @NonNull
  public final TextView tvComplaint;

  @NonNull
  public final TextView tvPayPrice;

  @NonNull
  public final TextView tvOrderNumber;

  @NonNull
  public final TextView tvPayTime;

  @NonNull
  public final TextView tvPayStatus;

  @NonNull
  public final TextView tvPaybackTimeLabel;

  @NonNull
  public final TextView tvPaybackTime;

  @NonNull
  public final TextView tvPayReason;

  /**
   * Only bind calls this, and only with views it has already found.
   */
  private ActivityIncomeOrderDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPatientInfo, @NonNull TextView tvComplaint, @NonNull TextView tvPayPrice, @NonNull TextView tvOrderNumber, @NonNull TextView tvPayTime, @NonNull TextView tvPayStatus, @NonNull TextView tvPaybackTimeLabel, @NonNull TextView tvPaybackTime, @NonNull TextView tvPayReason) {
    this.rootView = rootView;
    this.tvPatientInfo = tvPatientInfo;
    this.tvComplaint = tvComplaint;
    this.tvPayPrice = tvPayPrice;
    this.tvOrderNumber = tvOrderNumber;
    this.tvPayTime = tvPayTime;
    this.tvPayStatus = tvPayStatus;
    this.tvPaybackTimeLabel = tvPaybackTimeLabel;
    this.tvPaybackTime = tvPaybackTime;
    this.tvPayReason = tvPayReason;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIncomeOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root takes no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIncomeOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToParent false lets the parent's layout params apply to
    // the root, which is then added by hand. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_income_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIncomeOrderDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a lookup fails and breaks out of this block it still
    // holds the id that was missing.
    missingId: {
      id = R.id.tv_patient_info;
      // findChildViewById searches the root's descendants, not the root itself.
      TextView tvPatientInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPatientInfo == null) {
        break missingId;
      }

      id = R.id.tv_complaint;
      TextView tvComplaint = ViewBindings.findChildViewById(rootView, id);
      if (tvComplaint == null) {
        break missingId;
      }

      id = R.id.tv_pay_price;
      TextView tvPayPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPayPrice == null) {
        break missingId;
      }

      id = R.id.tv_order_number;
      TextView tvOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumber == null) {
        break missingId;
      }

      id = R.id.tv_pay_time;
      TextView tvPayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPayTime == null) {
        break missingId;
      }

      id = R.id.tv_pay_status;
      TextView tvPayStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPayStatus == null) {
        break missingId;
      }

      id = R.id.tv_payback_time_label;
      TextView tvPaybackTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPaybackTimeLabel == null) {
        break missingId;
      }

      id = R.id.tv_payback_time;
      TextView tvPaybackTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPaybackTime == null) {
        break missingId;
      }

      id = R.id.tv_pay_reason;
      TextView tvPayReason = ViewBindings.findChildViewById(rootView, id);
      if (tvPayReason == null) {
        break missingId;
      }

      // Reached only when all nine views were found; the cast requires the root itself to be a
      // LinearLayout.
      return new ActivityIncomeOrderDetailBinding((LinearLayout) rootView, tvPatientInfo, tvComplaint, tvPayPrice, tvOrderNumber, tvPayTime, tvPayStatus, tvPaybackTimeLabel, tvPaybackTime, tvPayReason);
    }
    // getResourceName gives the package:type/entry form, so a missing tv_pay_status yields a
    // message ending in id/tv_pay_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
