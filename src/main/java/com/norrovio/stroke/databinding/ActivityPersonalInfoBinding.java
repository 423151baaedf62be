/*
 * Binds the views of the activity_personal_info layout to typed final fields, so callers can reach
 * them without repeated lookups. Either inflate overload inflates the layout and hands its root to
 * bind, or a caller can pass an already inflated root to bind directly. bind looks up all
 * twenty-six child views in a fixed order and builds the instance only when every one is found.
 * Otherwise it throws, naming the first id that was absent. A built instance holds nothing beyond
 * these references and the root returned by getRoot.
 */
package com.norrovio.stroke.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zettayotta.doctorcamp.R;

/**
 * Every field is final, so the references cannot be swapped after construction. Adding a view
 * means adding a field, a constructor parameter, an assignment, a lookup in bind and a constructor
 * argument together, all in the same position.
 */
public final class ActivityPersonalInfoBinding implements ViewBinding {
  /**
   * The layout's top view, cast to ConstraintLayout in bind; getRoot returns this same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Declared as a plain View, so a view of any type at R.id.divider1 satisfies the lookup.
   */
  @NonNull
  public final View divider1;

  /**
   * The layout must declare an ImageView or a subclass under iv_avatar; otherwise the assignment
   * from the generic lookup in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvAvatarLabel;

  @NonNull
  public final TextView tvCertificate;

  @NonNull
  public final TextView tvCertificateLabel;

  @NonNull
  public final TextView tvGoodAt;

  /**
   * Like every tv field, this is typed as TextView, so the view at tv_good_at_arrow must be a
   * TextView or a subclass for bind to succeed.
   */
  @NonNull
  public final TextView tvGoodAtArrow;

  @NonNull
  public final TextView tvGoodAtLabel;

  @NonNull
  public final TextView tvGoodAtTip;

  @NonNull
  public final TextView tvHospital;

  @NonNull
  public final TextView tvHospitalLabel;

  @NonNull
  public final TextView tvIdCard;

  @NonNull
  public final TextView tvIdCardLabel;

  @NonNull
  public final TextView tvIdNum;

  @NonNull
  public final TextView tvIdNumLabel;

  @NonNull
  public final TextView tvIntroduction;

  @NonNull
  public final TextView tvIntroductionArrow;

  @NonNull
  public final TextView tvIntroductionLabel;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNameLabel;

  @NonNull
  public final TextView tvOffice;

  @NonNull
  public final TextView tvOfficeLabel;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView tvTitleLabel;

  public ActivityPersonalInfoBinding(@NonNull ConstraintLayout rootView, @NonNull View divider1,
      @NonNull ImageView ivAvatar, @NonNull TextView tvAvatarLabel, @NonNull TextView tvCertificate,
      @NonNull TextView tvCertificateLabel, @NonNull TextView tvGoodAt,
      @NonNull TextView tvGoodAtArrow, @NonNull TextView tvGoodAtLabel,
      @NonNull TextView tvGoodAtTip, @NonNull TextView tvHospital,
      @NonNull TextView tvHospitalLabel, @NonNull TextView tvIdCard,
      @NonNull TextView tvIdCardLabel, @NonNull TextView tvIdNum, @NonNull TextView tvIdNumLabel,
      @NonNull TextView tvIntroduction, @NonNull TextView tvIntroductionArrow,
      @NonNull TextView tvIntroductionLabel, @NonNull TextView tvName,
      @NonNull TextView tvNameLabel, @NonNull TextView tvOffice, @NonNull TextView tvOfficeLabel,
      @NonNull TextView tvTitle, @NonNull TextView tvTitle1, @NonNull TextView tvTitle2,
      @NonNull TextView tvTitleLabel) {
    // Parameter order matches the argument order in bind, and most parameters share the TextView
    // type. Swapping two of them would still compile but would bind each field to the wrong view.
    this.rootView = rootView;
    this.divider1 = divider1;
    this.ivAvatar = ivAvatar;
    this.tvAvatarLabel = tvAvatarLabel;
    this.tvCertificate = tvCertificate;
    this.tvCertificateLabel = tvCertificateLabel;
    this.tvGoodAt = tvGoodAt;
    this.tvGoodAtArrow = tvGoodAtArrow;
    this.tvGoodAtLabel = tvGoodAtLabel;
    this.tvGoodAtTip = tvGoodAtTip;
    this.tvHospital = tvHospital;
    this.tvHospitalLabel = tvHospitalLabel;
    this.tvIdCard = tvIdCard;
    this.tvIdCardLabel = tvIdCardLabel;
    this.tvIdNum = tvIdNum;
    this.tvIdNumLabel = tvIdNumLabel;
    this.tvIntroduction = tvIntroduction;
    this.tvIntroductionArrow = tvIntroductionArrow;
    this.tvIntroductionLabel = tvIntroductionLabel;
    this.tvName = tvName;
    this.tvNameLabel = tvNameLabel;
    this.tvOffice = tvOffice;
    this.tvOfficeLabel = tvOfficeLabel;
    this.tvTitle = tvTitle;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.tvTitleLabel = tvTitleLabel;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout and returns the root stored at
   * construction.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the inflated root gets no layout params from a container
   * and stays detached.
   */
  @NonNull
  public static ActivityPersonalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so the root receives layout params suited to it.
   * Attaching is done separately below, and only when requested.
   */
  @NonNull
  public static ActivityPersonalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, which bind
    // needs because it searches beneath this root.
    View root = inflater.inflate(R.layout.activity_personal_info, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attachment, so if a view is missing and bind throws, root has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Accepts any already inflated view whose children carry the ids below. rootView itself must be
   * a ConstraintLayout, or the cast at the end throws ClassCastException even after every lookup
   * succeeds.
   */
  @NonNull
  public static ActivityPersonalInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error can name the missing view.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path below while id
    // still holds the failing value. Falling off the block's end cannot happen, because it ends in
    // a return.
    missingId: {
      // Lookups run in this fixed order and stop at the first null. If both tv_name and tv_office
      // were absent, only tv_name would be reported, because it is checked earlier.
      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_avatar_label;
      TextView tvAvatarLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAvatarLabel == null) {
        break missingId;
      }

      id = R.id.tv_certificate;
      TextView tvCertificate = ViewBindings.findChildViewById(rootView, id);
      if (tvCertificate == null) {
        break missingId;
      }

      id = R.id.tv_certificate_label;
      TextView tvCertificateLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCertificateLabel == null) {
        break missingId;
      }

      id = R.id.tv_good_at;
      TextView tvGoodAt = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodAt == null) {
        break missingId;
      }

      id = R.id.tv_good_at_arrow;
      TextView tvGoodAtArrow = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodAtArrow == null) {
        break missingId;
      }

      id = R.id.tv_good_at_label;
      TextView tvGoodAtLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodAtLabel == null) {
        break missingId;
      }

      id = R.id.tv_good_at_tip;
      TextView tvGoodAtTip = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodAtTip == null) {
        break missingId;
      }

      id = R.id.tv_hospital;
      TextView tvHospital = ViewBindings.findChildViewById(rootView, id);
      if (tvHospital == null) {
        break missingId;
      }

      id = R.id.tv_hospital_label;
      TextView tvHospitalLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvHospitalLabel == null) {
        break missingId;
      }

      id = R.id.tv_id_card;
      TextView tvIdCard = ViewBindings.findChildViewById(rootView, id);
      if (tvIdCard == null) {
        break missingId;
      }

      id = R.id.tv_id_card_label;
      TextView tvIdCardLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvIdCardLabel == null) {
        break missingId;
      }

      id = R.id.tv_id_num;
      TextView tvIdNum = ViewBindings.findChildViewById(rootView, id);
      if (tvIdNum == null) {
        break missingId;
      }

      id = R.id.tv_id_num_label;
      TextView tvIdNumLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvIdNumLabel == null) {
        break missingId;
      }

      id = R.id.tv_introduction;
      TextView tvIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduction == null) {
        break missingId;
      }

      id = R.id.tv_introduction_arrow;
      TextView tvIntroductionArrow = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroductionArrow == null) {
        break missingId;
      }

      id = R.id.tv_introduction_label;
      TextView tvIntroductionLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroductionLabel == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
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

      id = R.id.tv_office_label;
      TextView tvOfficeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvOfficeLabel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title1;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_title2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_title_label;
      TextView tvTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLabel == null) {
        break missingId;
      }

      // Reached only when all twenty-six lookups returned non-null. The argument order must mirror
      // the constructor's parameter order exactly.
      return new ActivityPersonalInfoBinding((ConstraintLayout) rootView, divider1, ivAvatar,
          tvAvatarLabel, tvCertificate, tvCertificateLabel, tvGoodAt, tvGoodAtArrow, tvGoodAtLabel,
          tvGoodAtTip, tvHospital, tvHospitalLabel, tvIdCard, tvIdCardLabel, tvIdNum, tvIdNumLabel,
          tvIntroduction, tvIntroductionArrow, tvIntroductionLabel, tvName, tvNameLabel, tvOffice,
          tvOfficeLabel, tvTitle, tvTitle1, tvTitle2, tvTitleLabel);
    }
    // getResourceName turns the numeric id into its full package:type/entry name. A missing
    // tv_hospital view, for example, yields a name ending in id/tv_hospital.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
