/*
 * Keeps a ConstraintLayout in a public field and returns it from getRoot as the binding's root
 * view.
 */
package com.norrovio.stroke.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewPatientWordNavBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout root;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }
}
