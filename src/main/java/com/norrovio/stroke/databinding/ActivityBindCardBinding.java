/*
 * Binds the bank card screen's layout to typed fields. inflate builds R.layout.activity_bind_card
 * and hands its root to bind. bind finds fourteen views by id, among them three EditText inputs,
 * one ImageView, one Button, a nested ConstraintLayout and eight TextViews, and passes them with
 * the root to the constructor. bind returns only when every lookup succeeds. The first id that
 * finds nothing stops it with a NullPointerException carrying that id's resource name.
 */
package com.norrovio.stroke.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zettayotta.doctorcamp.R;

public final class ActivityBindCardBinding implements ViewBinding {
  /**
   * The top-level view that getRoot returns, produced by casting bind's argument to
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button bindButton;

  @NonNull
  public final ConstraintLayout bankLayout;

  @NonNull
  public final EditText bankCardInput;

  @NonNull
  public final TextView bankCardTitle;

  @NonNull
  public final TextView bankService;

  @NonNull
  public final ImageView camera;

  @NonNull
  public final EditText idNumberInput;

  @NonNull
  public final TextView idNumberTitle;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView nameTitle;

  @NonNull
  public final TextView openBank;

  @NonNull
  public final EditText openBankBranchInput;

  @NonNull
  public final TextView openBankBranchTitle;

  @NonNull
  public final TextView openBankTitle;

  /**
   * The parameters are grouped by view type and differ from the field order. bind matches them by
   * position, and eight of them are TextViews. A reordering here that is not mirrored in bind
   * still compiles but assigns the wrong views to fields.
   */
  public ActivityBindCardBinding(@NonNull ConstraintLayout rootView, @NonNull Button bindButton,
      @NonNull ConstraintLayout bankLayout, @NonNull EditText bankCardInput,
      @NonNull EditText idNumberInput, @NonNull EditText openBankBranchInput,
      @NonNull ImageView camera, @NonNull TextView bankCardTitle, @NonNull TextView bankService,
      @NonNull TextView idNumberTitle, @NonNull TextView name, @NonNull TextView nameTitle,
      @NonNull TextView openBank, @NonNull TextView openBankBranchTitle,
      @NonNull TextView openBankTitle) {
    this.rootView = rootView;
    this.bindButton = bindButton;
    this.bankLayout = bankLayout;
    this.bankCardInput = bankCardInput;
    this.bankCardTitle = bankCardTitle;
    this.bankService = bankService;
    this.camera = camera;
    this.idNumberInput = idNumberInput;
    this.idNumberTitle = idNumberTitle;
    this.name = name;
    this.nameTitle = nameTitle;
    this.openBank = openBank;
    this.openBankBranchInput = openBankBranchInput;
    this.openBankBranchTitle = openBankBranchTitle;
    this.openBankTitle = openBankTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching; the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params. The literal false makes the inflater
    // return the layout root itself, so attaching happens below through addView.
    View root = inflater.inflate(R.layout.activity_bind_card, parent, false);
    if (attachToParent) {
      // This dereferences parent, so attachToParent true with a null parent throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block to the error path. The lookups run top to bottom,
    // so only the first absent id is reported.
    missingId: {
      id = R.id.btn_bind;
      // A view with this id of another type fails this cast with ClassCastException instead of
      // being reported as missing. The same holds for each cast below.
      Button bindButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (bindButton == null) {
        break missingId;
      }

      id = R.id.cl_bank;
      ConstraintLayout bankLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bankLayout == null) {
        break missingId;
      }

      id = R.id.et_bank_card;
      EditText bankCardInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (bankCardInput == null) {
        break missingId;
      }

      id = R.id.et_id_number;
      EditText idNumberInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (idNumberInput == null) {
        break missingId;
      }

      id = R.id.et_open_bank_branch;
      EditText openBankBranchInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (openBankBranchInput == null) {
        break missingId;
      }

      id = R.id.iv_camera;
      ImageView camera = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (camera == null) {
        break missingId;
      }

      id = R.id.tv_bank_card_title;
      TextView bankCardTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bankCardTitle == null) {
        break missingId;
      }

      id = R.id.tv_bank_service;
      TextView bankService = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bankService == null) {
        break missingId;
      }

      id = R.id.tv_id_number_title;
      TextView idNumberTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (idNumberTitle == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tv_name_title;
      TextView nameTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameTitle == null) {
        break missingId;
      }

      id = R.id.tv_open_bank;
      TextView openBank = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (openBank == null) {
        break missingId;
      }

      id = R.id.tv_open_bank_branch_title;
      TextView openBankBranchTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (openBankBranchTitle == null) {
        break missingId;
      }

      id = R.id.tv_open_bank_title;
      TextView openBankTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (openBankTitle == null) {
        break missingId;
      }

      // The arguments match the constructor positions one for one. The root cast throws
      // ClassCastException if the layout's top view is not a ConstraintLayout.
      return new ActivityBindCardBinding((ConstraintLayout) rootView, bindButton, bankLayout,
          bankCardInput, idNumberInput, openBankBranchInput, camera, bankCardTitle, bankService,
          idNumberTitle, name, nameTitle, openBank, openBankBranchTitle, openBankTitle);
    }
    // Only a break reaches this line, so id holds the lookup that returned null. For example, if
    // only tv_open_bank_title is absent, the thirteen earlier lookups succeed and its name ends up
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
