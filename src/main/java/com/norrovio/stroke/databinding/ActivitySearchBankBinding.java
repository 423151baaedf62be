/*
 * Binds the single RecyclerView of the activity_search_bank layout, together with its LinearLayout
 * root. The inflate overloads inflate the layout and pass the root to bind. bind either returns
 * the binding or throws, naming rv_search_bank when that view is absent.
 */
package com.norrovio.stroke.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zettayotta.doctorcamp.R;

public final class ActivitySearchBankBinding implements ViewBinding {
  /**
   * Unlike the ConstraintLayout roots elsewhere, this layout's root must be a LinearLayout,
   * matching the cast in bind and the return type of getRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvSearchBank;

  public ActivitySearchBankBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvSearchBank) {
    this.rootView = rootView;
    this.rvSearchBank = rvSearchBank;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's own root. Attachment then happens only when
    // requested, and parent must be non-null in that case.
    View root = inflater.inflate(R.layout.activity_search_bank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, and some view under it must be a RecyclerView with id
   * rv_search_bank. A wrong type at either point throws ClassCastException.
   */
  @NonNull
  public static ActivitySearchBankBinding bind(@NonNull View rootView) {
    // The id is recorded first so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.rv_search_bank;
      RecyclerView rvSearchBank = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchBank == null) {
        break missingId;
      }

      return new ActivitySearchBankBinding((LinearLayout) rootView, rvSearchBank);
    }
    // Only one lookup exists, so the error can only name rv_search_bank in its package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
