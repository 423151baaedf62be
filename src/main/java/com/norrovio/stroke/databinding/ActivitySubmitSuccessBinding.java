/*
 * Binds the submit success screen: a success image, a button back to the main screen, and success
 * and tip texts. The inflate overloads build the layout and pass its root to bind. bind looks up
 * the four children by id in a fixed order and throws on the first missing one, naming it.
 */
package com.norrovio.stroke.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zettayotta.doctorcamp.R;

public final class ActivitySubmitSuccessBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView successImage;

  /**
   * Typed as Button even though its id is tv_back_main. The view bind finds under that id is cast
   * to Button, so it must be a Button or a subclass.
   */
  @NonNull
  public final Button backMainButton;

  @NonNull
  public final TextView successText;

  @NonNull
  public final TextView tipText;

  public ActivitySubmitSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView successImage, @NonNull Button backMainButton,
      @NonNull TextView successText, @NonNull TextView tipText) {
    this.rootView = rootView;
    this.successImage = successImage;
    this.backMainButton = backMainButton;
    this.successText = successText;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubmitSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubmitSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached here, and a non-null parent only supplies its layout params. This
    // ensures bind gets the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.activity_submit_success, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubmitSuccessBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Take iv_success missing and tv_tip present: the first lookup breaks out with id set to
    // iv_success, and the rest are skipped.
    missingId: {
      id = R.id.iv_success;
      ImageView successImage = ViewBindings.findChildViewById(rootView, id);
      if (successImage == null) {
        break missingId;
      }

      id = R.id.tv_back_main;
      Button backMainButton = ViewBindings.findChildViewById(rootView, id);
      if (backMainButton == null) {
        break missingId;
      }

      id = R.id.tv_success;
      TextView successText = ViewBindings.findChildViewById(rootView, id);
      if (successText == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException when the layout's root is not a
      // ConstraintLayout.
      return new ActivitySubmitSuccessBinding((ConstraintLayout) rootView, successImage,
          backMainButton, successText, tipText);
    }
    // Converts the id left by the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
