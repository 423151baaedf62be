/*
 * Binds the layout R.layout.activity_personal_basic_info, whose top view is a FrameLayout, and
 * exposes 26 child views as final fields: two EditTexts, a button, dividers, a barrier and five
 * label/error TextView pairs. Both inflate overloads build the tree and hand it to bind. bind
 * looks every child up in a fixed order and stops at the first one not found, throwing with its
 * name; otherwise it returns the finished binding. The constructor is the only place fields are
 * set, so each one stays fixed for the binding's life.
 */
package com.norrovio.stroke.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zettayotta.doctorcamp.R;

public final class ActivityPersonalBasicInfoBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; bind only accepts a root that is a FrameLayout.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * A Barrier is a ConstraintLayout helper rather than visible content, but it is still a View
   * with an id, so it is looked up and required like the other children.
   */
  @NonNull
  public final Barrier barrierHospital;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final ConstraintLayout clHospital;

  @NonNull
  public final ConstraintLayout clNameId;

  /**
   * The four dividers and viewBg are typed as plain View, so only the base View API is reachable
   * through them.
   */
  @NonNull
  public final View dividerHospital;

  @NonNull
  public final View dividerName;

  @NonNull
  public final View dividerOffice;

  @NonNull
  public final View dividerRole;

  @NonNull
  public final EditText etIdNum;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView ivGuard;

  @NonNull
  public final TextView tvGuard;

  @NonNull
  public final TextView tvHospital;

  /**
   * Five label/error TextView pairs exist, for hospital, id number, name, office and technical;
   * this class only holds them and sets no text or visibility.
   */
  @NonNull
  public final TextView tvHospitalError;

  @NonNull
  public final TextView tvHospitalLabel;

  @NonNull
  public final TextView tvIdNumError;

  @NonNull
  public final TextView tvIdNumLabel;

  @NonNull
  public final TextView tvNameError;

  @NonNull
  public final TextView tvNameLabel;

  @NonNull
  public final TextView tvOffice;

  @NonNull
  public final TextView tvOfficeError;

  @NonNull
  public final TextView tvOfficeLabel;

  @NonNull
  public final TextView tvTechnical;

  @NonNull
  public final TextView tvTechnicalError;

  @NonNull
  public final TextView tvTechnicalLabel;

  @NonNull
  public final View viewBg;

  /**
   * Takes the root plus 26 views in field order and stores them unchecked; many parameters are
   * TextView, so two swapped arguments still compile and would silently bind the wrong views.
   */
  public ActivityPersonalBasicInfoBinding(@NonNull FrameLayout rootView,
      @NonNull Barrier barrierHospital, @NonNull Button btnNext,
      @NonNull ConstraintLayout clHospital, @NonNull ConstraintLayout clNameId,
      @NonNull View dividerHospital, @NonNull View dividerName, @NonNull View dividerOffice,
      @NonNull View dividerRole, @NonNull EditText etIdNum, @NonNull EditText etName,
      @NonNull ImageView ivGuard, @NonNull TextView tvGuard, @NonNull TextView tvHospital,
      @NonNull TextView tvHospitalError, @NonNull TextView tvHospitalLabel,
      @NonNull TextView tvIdNumError, @NonNull TextView tvIdNumLabel, @NonNull TextView tvNameError,
      @NonNull TextView tvNameLabel, @NonNull TextView tvOffice, @NonNull TextView tvOfficeError,
      @NonNull TextView tvOfficeLabel, @NonNull TextView tvTechnical,
      @NonNull TextView tvTechnicalError, @NonNull TextView tvTechnicalLabel,
      @NonNull View viewBg) {
    this.rootView = rootView;
    this.barrierHospital = barrierHospital;
    this.btnNext = btnNext;
    this.clHospital = clHospital;
    this.clNameId = clNameId;
    this.dividerHospital = dividerHospital;
    this.dividerName = dividerName;
    this.dividerOffice = dividerOffice;
    this.dividerRole = dividerRole;
    this.etIdNum = etIdNum;
    this.etName = etName;
    this.ivGuard = ivGuard;
    this.tvGuard = tvGuard;
    this.tvHospital = tvHospital;
    this.tvHospitalError = tvHospitalError;
    this.tvHospitalLabel = tvHospitalLabel;
    this.tvIdNumError = tvIdNumError;
    this.tvIdNumLabel = tvIdNumLabel;
    this.tvNameError = tvNameError;
    this.tvNameLabel = tvNameLabel;
    this.tvOffice = tvOffice;
    this.tvOfficeError = tvOfficeError;
    this.tvOfficeLabel = tvOfficeLabel;
    this.tvTechnical = tvTechnical;
    this.tvTechnicalError = tvTechnicalError;
    this.tvTechnicalLabel = tvTechnicalLabel;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalBasicInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached, with no parent to build its layout parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalBasicInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so bind receives the layout root rather than parent; parent
    // still supplies layout parameters, and attaching happens below.
    View root = inflater.inflate(R.layout.activity_personal_basic_info, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalBasicInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this block past the return, reaching the throw with id set
    // to the lookup that failed.
    missingId: {
      // Lookups run in this fixed order and stop at the first null, so a layout missing both
      // barrier_hospital and view_bg reports only barrier_hospital.
      id = R.id.barrier_hospital;
      // The generic lookup casts to the declared type: a view with this id but of another class
      // throws ClassCastException, not the missing-id exception.
      Barrier barrierHospital = ViewBindings.findChildViewById(rootView, id);
      if (barrierHospital == null) {
        break missingId;
      }

      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.cl_hospital;
      ConstraintLayout clHospital = ViewBindings.findChildViewById(rootView, id);
      if (clHospital == null) {
        break missingId;
      }

      id = R.id.cl_name_id;
      ConstraintLayout clNameId = ViewBindings.findChildViewById(rootView, id);
      if (clNameId == null) {
        break missingId;
      }

      id = R.id.divider_hospital;
      View dividerHospital = ViewBindings.findChildViewById(rootView, id);
      if (dividerHospital == null) {
        break missingId;
      }

      id = R.id.divider_name;
      View dividerName = ViewBindings.findChildViewById(rootView, id);
      if (dividerName == null) {
        break missingId;
      }

      id = R.id.divider_office;
      View dividerOffice = ViewBindings.findChildViewById(rootView, id);
      if (dividerOffice == null) {
        break missingId;
      }

      id = R.id.divider_role;
      View dividerRole = ViewBindings.findChildViewById(rootView, id);
      if (dividerRole == null) {
        break missingId;
      }

      id = R.id.et_id_num;
      // EditText extends TextView, so a plain TextView carrying et_id_num would be found but would
      // fail the cast to EditText.
      EditText etIdNum = ViewBindings.findChildViewById(rootView, id);
      if (etIdNum == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.iv_guard;
      ImageView ivGuard = ViewBindings.findChildViewById(rootView, id);
      if (ivGuard == null) {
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

      id = R.id.tv_hospital_error;
      TextView tvHospitalError = ViewBindings.findChildViewById(rootView, id);
      if (tvHospitalError == null) {
        break missingId;
      }

      id = R.id.tv_hospital_label;
      TextView tvHospitalLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvHospitalLabel == null) {
        break missingId;
      }

      id = R.id.tv_id_num_error;
      TextView tvIdNumError = ViewBindings.findChildViewById(rootView, id);
      if (tvIdNumError == null) {
        break missingId;
      }

      id = R.id.tv_id_num_label;
      TextView tvIdNumLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvIdNumLabel == null) {
        break missingId;
      }

      id = R.id.tv_name_error;
      TextView tvNameError = ViewBindings.findChildViewById(rootView, id);
      if (tvNameError == null) {
        break missingId;
      }

      id = R.id.tv_name_label;
      TextView tvNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNameLabel == null) {
        break missingId;
      }

      id = R.id.tv_office;
      TextView tvOffice = ViewBindings.findChildViewById(rootView, id);
      if (tvOffice == null) {
        break missingId;
      }

      id = R.id.tv_office_error;
      TextView tvOfficeError = ViewBindings.findChildViewById(rootView, id);
      if (tvOfficeError == null) {
        break missingId;
      }

      id = R.id.tv_office_label;
      TextView tvOfficeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvOfficeLabel == null) {
        break missingId;
      }

      id = R.id.tv_technical;
      TextView tvTechnical = ViewBindings.findChildViewById(rootView, id);
      if (tvTechnical == null) {
        break missingId;
      }

      id = R.id.tv_technical_error;
      TextView tvTechnicalError = ViewBindings.findChildViewById(rootView, id);
      if (tvTechnicalError == null) {
        break missingId;
      }

      id = R.id.tv_technical_label;
      TextView tvTechnicalLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTechnicalLabel == null) {
        break missingId;
      }

      id = R.id.view_bg;
      // Because viewBg is typed View, any view class with this id passes; only its absence can
      // fail, as with the four divider lookups.
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // Casting the root requires the layout's top view to be a FrameLayout; any other root type
      // throws ClassCastException here, even after all 26 lookups succeed.
      return new ActivityPersonalBasicInfoBinding((FrameLayout) rootView, barrierHospital, btnNext,
          clHospital, clNameId, dividerHospital, dividerName, dividerOffice, dividerRole, etIdNum,
          etName, ivGuard, tvGuard, tvHospital, tvHospitalError, tvHospitalLabel, tvIdNumError,
          tvIdNumLabel, tvNameError, tvNameLabel, tvOffice, tvOfficeError, tvOfficeLabel,
          tvTechnical, tvTechnicalError, tvTechnicalLabel, viewBg);
    }
    // getResourceName returns the full package:type/entry name, so a missing tv_office_error gives
    // a message ending in id/tv_office_error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
