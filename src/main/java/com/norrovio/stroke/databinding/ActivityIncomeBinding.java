/*
 * Binds the activity_income layout, which is rooted at a FrameLayout rather than a
 * ConstraintLayout and holds two LinearLayouts, a RecyclerView and two TextViews. The inflate
 * methods create the tree and pass it to bind. bind looks up the five ids in order and constructs
 * the binding only when all of them exist. The first missing id ends the search and is reported by
 * name in a NullPointerException.
 */
package com.norrovio.stroke.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zettayotta.doctorcamp.R;

public final class ActivityIncomeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout llIncome;

  @NonNull
  public final LinearLayout llIncomeDetail;

  @NonNull
  public final RecyclerView rvIncomeDetail;

  @NonNull
  public final TextView tvAfterTaxIncome;

  @NonNull
  public final TextView tvPreTaxIncome;

  public ActivityIncomeBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llIncome,
      @NonNull LinearLayout llIncomeDetail, @NonNull RecyclerView rvIncomeDetail,
      @NonNull TextView tvAfterTaxIncome, @NonNull TextView tvPreTaxIncome) {
    this.rootView = rootView;
    this.llIncome = llIncome;
    this.llIncomeDetail = llIncomeDetail;
    this.rvIncomeDetail = rvIncomeDetail;
    this.tvAfterTaxIncome = tvAfterTaxIncome;
    this.tvPreTaxIncome = tvPreTaxIncome;
  }

  /**
   * Returns FrameLayout, matching the cast in bind, so callers get the root with its concrete
   * type.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIncomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIncomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here; the root is added to it below only
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_income, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIncomeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.ll_income;
      LinearLayout llIncome = ViewBindings.findChildViewById(rootView, id);
      if (llIncome == null) {
        break missingId;
      }

      id = R.id.ll_income_detail;
      LinearLayout llIncomeDetail = ViewBindings.findChildViewById(rootView, id);
      if (llIncomeDetail == null) {
        break missingId;
      }

      id = R.id.rv_income_detail;
      RecyclerView rvIncomeDetail = ViewBindings.findChildViewById(rootView, id);
      if (rvIncomeDetail == null) {
        break missingId;
      }

      // tv_afterTaxIncome and tv_preTaxIncome mix camelCase into their ids; the R field names must
      // match the layout ids exactly.
      id = R.id.tv_afterTaxIncome;
      TextView tvAfterTaxIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvAfterTaxIncome == null) {
        break missingId;
      }

      id = R.id.tv_preTaxIncome;
      TextView tvPreTaxIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvPreTaxIncome == null) {
        break missingId;
      }

      // bind accepts any View, but this cast requires a FrameLayout root; a different root type
      // throws ClassCastException even though every child was found.
      return new ActivityIncomeBinding((FrameLayout) rootView, llIncome, llIncomeDetail,
          rvIncomeDetail, tvAfterTaxIncome, tvPreTaxIncome);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
