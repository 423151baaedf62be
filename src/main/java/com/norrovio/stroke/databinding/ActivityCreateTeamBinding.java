/*
 * Keeps typed, final references to the root and 30 child views of the activity_create_team layout
 * so callers can reach them without repeated lookups. Either inflate overload inflates that layout
 * and hands the root to bind. bind finds each child by id in a fixed order and passes them all,
 * with the root, to the constructor. Every field is set once there, so one instance reflects a
 * single view tree, and a new tree needs a new binding. If any child is absent, bind throws rather
 * than return a partial binding, and the root must be a FrameLayout.
 */
package com.norrovio.stroke.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zettayotta.doctorcamp.R;

/**
 * Instances obtained through bind or inflate have every field non-null, because bind only
 * constructs once all views have been found.
 */
public final class ActivityCreateTeamBinding implements ViewBinding {
  /**
   * Top of the view tree; bind casts its argument to FrameLayout to fill this, and getRoot returns
   * it unchanged.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final ConstraintLayout clCertificate;

  @NonNull
  public final ConstraintLayout clHospital;

  @NonNull
  public final ConstraintLayout clIntroduction;

  @NonNull
  public final ConstraintLayout clSuccess;

  @NonNull
  public final ConstraintLayout clTeam;

  @NonNull
  public final ConstraintLayout clTeamType;

  @NonNull
  public final ConstraintLayout clType;

  @NonNull
  public final EditText etIntroduction;

  @NonNull
  public final EditText etTeamName;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivSuccess;

  @NonNull
  public final LinearLayout llConfirm;

  /**
   * Only the RecyclerView itself is held; this class sets no adapter or items on it.
   */
  @NonNull
  public final RecyclerView rvCertificate;

  /**
   * Declared as Button, so bind needs the view with id tv_back_main to be a Button or a subclass
   * of it.
   */
  @NonNull
  public final Button tvBackMain;

  @NonNull
  public final TextView tvCertificateExample;

  @NonNull
  public final TextView tvCertificateLabel;

  @NonNull
  public final TextView tvCertificateMust;

  @NonNull
  public final TextView tvGuard;

  @NonNull
  public final TextView tvHospital;

  @NonNull
  public final TextView tvHospitalName;

  @NonNull
  public final TextView tvIntroductionLabel;

  @NonNull
  public final TextView tvIntroductionMust;

  @NonNull
  public final TextView tvSuccess;

  @NonNull
  public final TextView tvTeamMust;

  @NonNull
  public final TextView tvTeamName;

  @NonNull
  public final TextView tvTeamTypeLabel;

  @NonNull
  public final TextView tvTeamTypeMust;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvType;

  public ActivityCreateTeamBinding(@NonNull FrameLayout rootView, @NonNull Button btnNext,
      @NonNull ConstraintLayout clCertificate, @NonNull ConstraintLayout clHospital,
      @NonNull ConstraintLayout clIntroduction, @NonNull ConstraintLayout clSuccess,
      @NonNull ConstraintLayout clTeam, @NonNull ConstraintLayout clTeamType,
      @NonNull ConstraintLayout clType, @NonNull EditText etIntroduction,
      @NonNull EditText etTeamName, @NonNull ImageView ivMore, @NonNull ImageView ivSuccess,
      @NonNull LinearLayout llConfirm, @NonNull RecyclerView rvCertificate,
      @NonNull Button tvBackMain, @NonNull TextView tvCertificateExample,
      @NonNull TextView tvCertificateLabel, @NonNull TextView tvCertificateMust,
      @NonNull TextView tvGuard, @NonNull TextView tvHospital, @NonNull TextView tvHospitalName,
      @NonNull TextView tvIntroductionLabel, @NonNull TextView tvIntroductionMust,
      @NonNull TextView tvSuccess, @NonNull TextView tvTeamMust, @NonNull TextView tvTeamName,
      @NonNull TextView tvTeamTypeLabel, @NonNull TextView tvTeamTypeMust, @NonNull TextView tvTip,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.clCertificate = clCertificate;
    this.clHospital = clHospital;
    this.clIntroduction = clIntroduction;
    this.clSuccess = clSuccess;
    this.clTeam = clTeam;
    this.clTeamType = clTeamType;
    this.clType = clType;
    this.etIntroduction = etIntroduction;
    this.etTeamName = etTeamName;
    this.ivMore = ivMore;
    this.ivSuccess = ivSuccess;
    this.llConfirm = llConfirm;
    this.rvCertificate = rvCertificate;
    this.tvBackMain = tvBackMain;
    this.tvCertificateExample = tvCertificateExample;
    this.tvCertificateLabel = tvCertificateLabel;
    this.tvCertificateMust = tvCertificateMust;
    this.tvGuard = tvGuard;
    this.tvHospital = tvHospital;
    this.tvHospitalName = tvHospitalName;
    this.tvIntroductionLabel = tvIntroductionLabel;
    this.tvIntroductionMust = tvIntroductionMust;
    this.tvSuccess = tvSuccess;
    this.tvTeamMust = tvTeamMust;
    this.tvTeamName = tvTeamName;
    this.tvTeamTypeLabel = tvTeamTypeLabel;
    this.tvTeamTypeMust = tvTeamTypeMust;
    this.tvTip = tvTip;
    this.tvType = tvType;
  }

  /**
   * Returns the same FrameLayout passed to the constructor, typed narrower than View so callers
   * need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the caller must place getRoot into a view
   * hierarchy itself.
   */
  @NonNull
  public static ActivityCreateTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates, optionally adds to parent, then binds; when attachToParent is true, parent must be
   * non-null because addView is called on it.
   */
  @NonNull
  public static ActivityCreateTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, a non-null parent still supplies layout params for root but does
    // not adopt it; with parent null, root gets no parent-derived params.
    View root = inflater.inflate(R.layout.activity_create_team, parent, false);
    // Attaching here instead of during inflation keeps root as the inflated layout itself, since
    // inflating with attachment would return the parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks that rootView holds every view this binding needs and wraps them, throwing
   * NullPointerException naming the first missing id, or ClassCastException if rootView or a found
   * view has the wrong class.
   */
  @NonNull
  public static ActivityCreateTeamBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block: each failed lookup breaks to the code after it and skips the return, so
    // leaving the block this way always means a view was missing.
    missingId: {
      // id is set before each lookup so that after a break it still holds the id that was not
      // found; lookups stop at the first miss, so only that one is reported.
      id = R.id.btn_next;
      // findChildViewById is generic, so a view of another class with this id fails with
      // ClassCastException at this assignment instead of yielding null.
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.cl_certificate;
      ConstraintLayout clCertificate = ViewBindings.findChildViewById(rootView, id);
      if (clCertificate == null) {
        break missingId;
      }

      id = R.id.cl_hospital;
      ConstraintLayout clHospital = ViewBindings.findChildViewById(rootView, id);
      if (clHospital == null) {
        break missingId;
      }

      id = R.id.cl_introduction;
      ConstraintLayout clIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (clIntroduction == null) {
        break missingId;
      }

      id = R.id.cl_success;
      ConstraintLayout clSuccess = ViewBindings.findChildViewById(rootView, id);
      if (clSuccess == null) {
        break missingId;
      }

      id = R.id.cl_team;
      ConstraintLayout clTeam = ViewBindings.findChildViewById(rootView, id);
      if (clTeam == null) {
        break missingId;
      }

      id = R.id.cl_team_type;
      ConstraintLayout clTeamType = ViewBindings.findChildViewById(rootView, id);
      if (clTeamType == null) {
        break missingId;
      }

      id = R.id.cl_type;
      ConstraintLayout clType = ViewBindings.findChildViewById(rootView, id);
      if (clType == null) {
        break missingId;
      }

      id = R.id.et_introduction;
      EditText etIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (etIntroduction == null) {
        break missingId;
      }

      id = R.id.et_team_name;
      EditText etTeamName = ViewBindings.findChildViewById(rootView, id);
      if (etTeamName == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_success;
      ImageView ivSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivSuccess == null) {
        break missingId;
      }

      id = R.id.ll_confirm;
      LinearLayout llConfirm = ViewBindings.findChildViewById(rootView, id);
      if (llConfirm == null) {
        break missingId;
      }

      id = R.id.rv_certificate;
      RecyclerView rvCertificate = ViewBindings.findChildViewById(rootView, id);
      if (rvCertificate == null) {
        break missingId;
      }

      id = R.id.tv_back_main;
      Button tvBackMain = ViewBindings.findChildViewById(rootView, id);
      if (tvBackMain == null) {
        break missingId;
      }

      id = R.id.tv_certificate_example;
      TextView tvCertificateExample = ViewBindings.findChildViewById(rootView, id);
      if (tvCertificateExample == null) {
        break missingId;
      }

      id = R.id.tv_certificate_label;
      TextView tvCertificateLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCertificateLabel == null) {
        break missingId;
      }

      id = R.id.tv_certificate_must;
      TextView tvCertificateMust = ViewBindings.findChildViewById(rootView, id);
      if (tvCertificateMust == null) {
        break missingId;
      }

      id = R.id.tv_guard;
      TextView tvGuard = ViewBindings.findChildViewById(rootView, id);
      if (tvGuard == null) {
        break missingId;
      }

      id = R.id.tv_hospital;
      TextView tvHospital = ViewBindings.findChildViewById(rootView, id);
      if (tvHospital == null) {
        break missingId;
      }

      id = R.id.tv_hospital_name;
      TextView tvHospitalName = ViewBindings.findChildViewById(rootView, id);
      if (tvHospitalName == null) {
        break missingId;
      }

      id = R.id.tv_introduction_label;
      TextView tvIntroductionLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroductionLabel == null) {
        break missingId;
      }

      id = R.id.tv_introduction_must;
      TextView tvIntroductionMust = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroductionMust == null) {
        break missingId;
      }

      id = R.id.tv_success;
      TextView tvSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccess == null) {
        break missingId;
      }

      id = R.id.tv_team_must;
      TextView tvTeamMust = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamMust == null) {
        break missingId;
      }

      id = R.id.tv_team_name;
      TextView tvTeamName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamName == null) {
        break missingId;
      }

      id = R.id.tv_team_type_label;
      TextView tvTeamTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamTypeLabel == null) {
        break missingId;
      }

      id = R.id.tv_team_type_must;
      TextView tvTeamTypeMust = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamTypeMust == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Last required view; once it is found, all 30 lookups have succeeded.
      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; arguments must stay in the constructor's
      // parameter order, since many share a type and a swap would still compile.
      return new ActivityCreateTeamBinding((FrameLayout) rootView, btnNext, clCertificate,
          clHospital, clIntroduction, clSuccess, clTeam, clTeamType, clType, etIntroduction,
          etTeamName, ivMore, ivSuccess, llConfirm, rvCertificate, tvBackMain, tvCertificateExample,
          tvCertificateLabel, tvCertificateMust, tvGuard, tvHospital, tvHospitalName,
          tvIntroductionLabel, tvIntroductionMust, tvSuccess, tvTeamMust, tvTeamName,
          tvTeamTypeLabel, tvTeamTypeMust, tvTip, tvType);
    }
    // Turns the numeric id into its full resource name for the message; for example, a missing
    // btn_next gives a name ending in id/btn_next.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned on this path, so no caller receives one with a null view field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
