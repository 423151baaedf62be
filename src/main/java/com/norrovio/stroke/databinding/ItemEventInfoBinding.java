/*
 * Exposes a ConstraintLayout root through getRoot; rootView has no constructor or bind, so it
 * stays null until assigned.
 */
package com.norrovio.stroke.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemEventInfoBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
