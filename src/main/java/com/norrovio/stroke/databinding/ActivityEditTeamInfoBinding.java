/*
 * Wraps the activity_edit_team_info layout with typed references to its ConstraintLayout root and
 * three children. inflate inflates the layout and calls bind, which looks up btn_save, et_info and
 * tv_text_num in order and passes them to the constructor. The first one not found ends binding
 * with a NullPointerException naming its resource.
 */
package com.norrovio.stroke.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zettayotta.doctorcamp.R;

public final class ActivityEditTeamInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText etInfo;

  @NonNull
  public final TextView tvTextNum;

  public ActivityEditTeamInfoBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSave,
      @NonNull EditText etInfo, @NonNull TextView tvTextNum) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etInfo = etInfo;
    this.tvTextNum = tvTextNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditTeamInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditTeamInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so a non-null parent can still provide layout params while root,
    // not parent, is what gets bound; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_edit_team_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditTeamInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup records its id first, so breaking out of this block leaves id naming the view
    // that was absent.
    missingId: {
      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.et_info;
      EditText etInfo = ViewBindings.findChildViewById(rootView, id);
      if (etInfo == null) {
        break missingId;
      }

      id = R.id.tv_text_num;
      TextView tvTextNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTextNum == null) {
        break missingId;
      }

      // All three lookups succeeded here; a root other than a ConstraintLayout fails this cast
      // with ClassCastException.
      return new ActivityEditTeamInfoBinding((ConstraintLayout) rootView, btnSave, etInfo,
          tvTextNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
