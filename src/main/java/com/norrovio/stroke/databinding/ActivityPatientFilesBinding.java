/*
 * Binds the patient-files layout, exposing its top ConstraintLayout and eleven child views as
 * final fields so callers skip repeated id lookups. Both inflate overloads build the tree from
 * R.layout.activity_patient_files and pass it to bind. bind looks up every child in a fixed order
 * and either returns a complete binding or throws on the first id not found. The constructor only
 * stores references, so a binding made by bind never holds a missing view.
 */
package com.norrovio.stroke.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zettayotta.doctorcamp.R;

public final class ActivityPatientFilesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBoard;

  @NonNull
  public final ConstraintLayout clTeam;

  @NonNull
  public final FrameLayout fragmentContent;

  @NonNull
  public final ImageView iconArrowRight;

  @NonNull
  public final ImageView iconTeamRight;

  @NonNull
  public final ImageView ivPatientBoard;

  @NonNull
  public final ImageView ivTeamBoard;

  @NonNull
  public final TextView tvBoardLabel;

  @NonNull
  public final TextView tvBoardName;

  @NonNull
  public final TextView tvTeamLabel;

  @NonNull
  public final TextView tvTeamName;

  /**
   * Stores each reference without checking it; several parameters share a type, so arguments in
   * the wrong order still compile, and the order must match bind's call exactly.
   */
  public ActivityPatientFilesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBoard, @NonNull ConstraintLayout clTeam,
      @NonNull FrameLayout fragmentContent, @NonNull ImageView iconArrowRight,
      @NonNull ImageView iconTeamRight, @NonNull ImageView ivPatientBoard,
      @NonNull ImageView ivTeamBoard, @NonNull TextView tvBoardLabel,
      @NonNull TextView tvBoardName, @NonNull TextView tvTeamLabel, @NonNull TextView tvTeamName) {
    this.rootView = rootView;
    this.clBoard = clBoard;
    this.clTeam = clTeam;
    this.fragmentContent = fragmentContent;
    this.iconArrowRight = iconArrowRight;
    this.iconTeamRight = iconTeamRight;
    this.ivPatientBoard = ivPatientBoard;
    this.ivTeamBoard = ivTeamBoard;
    this.tvBoardLabel = tvBoardLabel;
    this.tvBoardName = tvBoardName;
    this.tvTeamLabel = tvTeamLabel;
    this.tvTeamName = tvTeamName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPatientFilesBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root stays detached and has no parent to build its layout
    // parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPatientFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned View is the layout root rather than parent;
    // parent still supplies layout parameters, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_patient_files, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPatientFilesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block past the return, so control reaches the throw
    // with id still holding the id that was not found.
    missingId: {
      // Lookups stop at the first null, so if both cl_board and cl_team are missing, only cl_board
      // is reported.
      id = R.id.cl_board;
      // findChildViewById is generic: a view that has this id but is not a ConstraintLayout fails
      // with ClassCastException here instead of the missing-id exception.
      ConstraintLayout clBoard = ViewBindings.findChildViewById(rootView, id);
      if (clBoard == null) {
        break missingId;
      }

      id = R.id.cl_team;
      ConstraintLayout clTeam = ViewBindings.findChildViewById(rootView, id);
      if (clTeam == null) {
        break missingId;
      }

      id = R.id.fragment_content;
      FrameLayout fragmentContent = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContent == null) {
        break missingId;
      }

      id = R.id.icon_arrow_right;
      ImageView iconArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (iconArrowRight == null) {
        break missingId;
      }

      id = R.id.icon_team_right;
      ImageView iconTeamRight = ViewBindings.findChildViewById(rootView, id);
      if (iconTeamRight == null) {
        break missingId;
      }

      id = R.id.iv_patient_board;
      ImageView ivPatientBoard = ViewBindings.findChildViewById(rootView, id);
      if (ivPatientBoard == null) {
        break missingId;
      }

      id = R.id.iv_team_board;
      ImageView ivTeamBoard = ViewBindings.findChildViewById(rootView, id);
      if (ivTeamBoard == null) {
        break missingId;
      }

      id = R.id.tv_board_label;
      TextView tvBoardLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBoardLabel == null) {
        break missingId;
      }

      id = R.id.tv_board_name;
      TextView tvBoardName = ViewBindings.findChildViewById(rootView, id);
      if (tvBoardName == null) {
        break missingId;
      }

      id = R.id.tv_team_label;
      TextView tvTeamLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamLabel == null) {
        break missingId;
      }

      id = R.id.tv_team_name;
      TextView tvTeamName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamName == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; any other root type throws ClassCastException
      // here, after every child lookup has passed.
      return new ActivityPatientFilesBinding((ConstraintLayout) rootView, clBoard, clTeam,
          fragmentContent, iconArrowRight, iconTeamRight, ivPatientBoard, ivTeamBoard, tvBoardLabel,
          tvBoardName, tvTeamLabel, tvTeamName);
    }
    // getResourceName gives the full package:type/entry name, so a missing tv_team_name yields a
    // message ending in id/tv_team_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
