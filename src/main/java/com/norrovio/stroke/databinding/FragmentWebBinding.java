/*
 * Binds the fragment_web layout, whose root FrameLayout is itself the web frame, so bind looks up
 * no children and only checks and casts the root.
 */
package com.norrovio.stroke.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zettayotta.doctorcamp.R;

public final class FragmentWebBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout webFrame;

  /**
   * rootView and webFrame are stored separately but, through bind, refer to the same object.
   */
  public FragmentWebBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout webFrame) {
    this.rootView = rootView;
    this.webFrame = webFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_web, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebBinding bind(@NonNull View rootView) {
    // A null rootView is rejected here with a NullPointerException naming the parameter, before
    // any cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is used directly as webFrame, so a root that is not a FrameLayout throws
    // ClassCastException.
    FrameLayout webFrame = (FrameLayout) rootView;

    return new FragmentWebBinding((FrameLayout) rootView, webFrame);
  }
}
