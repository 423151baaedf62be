/*
 * Exposes a LinearLayout root through getRoot; the public rootView field stays null until a caller
 * assigns it.
 */
package com.norrovio.stroke.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemIncomeDetailBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

}
