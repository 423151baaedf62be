/*
 * Gives typed access to the named parts of the personal licence form, whose root is a
 * NestedScrollView. Its 29 children fall into groups: the avatar, the expertise text, the
 * introduction text, two parallel certificate sections each with a RecyclerView, and the two sides
 * of an ID card. Most groups have their own error TextView, but the two card sides share one. bind
 * looks the children up in field order and constructs the binding only when all are present, and
 * inflate builds the layout and hands it to bind. This class sets no text, listener or adapter on
 * any view.
 */
package com.norrovio.stroke.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zettayotta.doctorcamp.R;

/**
 * Binds R.layout.activity_personal_license_info: avatar, expertise and introduction with their counters,
 * the two certificate grids, the two ID card sides, help and submit, and each section's error text.
 */
public final class ActivityPersonalLicenseInfoBinding implements ViewBinding {
  /**
   * The scrolling root, which getRoot returns typed as NestedScrollView.
   */
  @NonNull
  public final NestedScrollView rootView;

  /**
   * A LinearLayout under R.id.layout_avatar, held apart from ivAvatar so the container and the
   * image can be handled separately.
   */
  @NonNull
  public final LinearLayout layoutAvatar;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvAvatarError;

  @NonNull
  public final TextView tvGoodAtExample;

  /**
   * Expertise input. Its counter and error text are separate TextViews, so showing a count needs
   * its own write to tvGoodAtCount.
   */
  @NonNull
  public final EditText etGoodAt;

  @NonNull
  public final TextView tvGoodAtCount;

  @NonNull
  public final TextView tvGoodAtError;

  /**
   * Introduction input, laid out like the expertise group: an EditText, a count TextView and an
   * error TextView.
   */
  @NonNull
  public final EditText etIntroduction;

  @NonNull
  public final TextView tvIntroductionCount;

  @NonNull
  public final TextView tvIntroductionError;

  @NonNull
  public final TextView tvCertificateTitle;

  @NonNull
  public final TextView tvCertificateExample;

  @NonNull
  public final TextView tvCertificateTips;

  /**
   * This class only finds the RecyclerView, so an adapter and a layout manager must be attached by
   * the caller.
   */
  @NonNull
  public final RecyclerView rvCertificate;

  @NonNull
  public final TextView tvCertificateError;

  /**
   * The second certificate section repeats the first field for field: title, example, tips, list
   * and error, each found under a tv_title_certificate_ or rv_title_certificate id.
   */
  @NonNull
  public final TextView tvTitleCertificateTitle;

  @NonNull
  public final TextView tvTitleCertificateExample;

  @NonNull
  public final TextView tvTitleCertificateTips;

  @NonNull
  public final RecyclerView rvTitleCertificate;

  @NonNull
  public final TextView tvTitleCertificateError;

  /**
   * The person side of the ID card has three views: an image, a re-upload TextView and a delete
   * ImageView. The emblem side below mirrors them under iv_id_card_emblem and its siblings.
   */
  @NonNull
  public final ImageView ivIdCardPerson;

  @NonNull
  public final TextView tvReuploadIdCardPerson;

  @NonNull
  public final ImageView ivDeleteIdCardPerson;

  @NonNull
  public final ImageView ivIdCardEmblem;

  @NonNull
  public final TextView tvReuploadIdCardEmblem;

  @NonNull
  public final ImageView ivDeleteIdCardEmblem;

  /**
   * One error TextView serves both ID card sides, unlike the other sections, which each have their
   * own.
   */
  @NonNull
  public final TextView tvIdCardError;

  @NonNull
  public final TextView tvHelp;

  /**
   * The only Button here; tvHelp and the re-upload entries are TextViews.
   */
  @NonNull
  public final Button btnSubmit;

  /**
   * Thirty positional parameters, which bind must pass in exactly this order. Many neighbours
   * share the type TextView or ImageView, so a swapped pair still compiles and silently binds the
   * wrong view.
   */
  private ActivityPersonalLicenseInfoBinding(@NonNull NestedScrollView rootView, @NonNull LinearLayout layoutAvatar, @NonNull ImageView ivAvatar, @NonNull TextView tvAvatarError, @NonNull TextView tvGoodAtExample, @NonNull EditText etGoodAt, @NonNull TextView tvGoodAtCount, @NonNull TextView tvGoodAtError, @NonNull EditText etIntroduction, @NonNull TextView tvIntroductionCount, @NonNull TextView tvIntroductionError, @NonNull TextView tvCertificateTitle, @NonNull TextView tvCertificateExample, @NonNull TextView tvCertificateTips, @NonNull RecyclerView rvCertificate, @NonNull TextView tvCertificateError, @NonNull TextView tvTitleCertificateTitle, @NonNull TextView tvTitleCertificateExample, @NonNull TextView tvTitleCertificateTips, @NonNull RecyclerView rvTitleCertificate, @NonNull TextView tvTitleCertificateError, @NonNull ImageView ivIdCardPerson, @NonNull TextView tvReuploadIdCardPerson, @NonNull ImageView ivDeleteIdCardPerson, @NonNull ImageView ivIdCardEmblem, @NonNull TextView tvReuploadIdCardEmblem, @NonNull ImageView ivDeleteIdCardEmblem, @NonNull TextView tvIdCardError, @NonNull TextView tvHelp, @NonNull Button btnSubmit) {
    this.rootView = rootView;
    this.layoutAvatar = layoutAvatar;
    this.ivAvatar = ivAvatar;
    this.tvAvatarError = tvAvatarError;
    this.tvGoodAtExample = tvGoodAtExample;
    this.etGoodAt = etGoodAt;
    this.tvGoodAtCount = tvGoodAtCount;
    this.tvGoodAtError = tvGoodAtError;
    this.etIntroduction = etIntroduction;
    this.tvIntroductionCount = tvIntroductionCount;
    this.tvIntroductionError = tvIntroductionError;
    this.tvCertificateTitle = tvCertificateTitle;
    this.tvCertificateExample = tvCertificateExample;
    this.tvCertificateTips = tvCertificateTips;
    this.rvCertificate = rvCertificate;
    this.tvCertificateError = tvCertificateError;
    this.tvTitleCertificateTitle = tvTitleCertificateTitle;
    this.tvTitleCertificateExample = tvTitleCertificateExample;
    this.tvTitleCertificateTips = tvTitleCertificateTips;
    this.rvTitleCertificate = rvTitleCertificate;
    this.tvTitleCertificateError = tvTitleCertificateError;
    this.ivIdCardPerson = ivIdCardPerson;
    this.tvReuploadIdCardPerson = tvReuploadIdCardPerson;
    this.ivDeleteIdCardPerson = ivDeleteIdCardPerson;
    this.ivIdCardEmblem = ivIdCardEmblem;
    this.tvReuploadIdCardEmblem = tvReuploadIdCardEmblem;
    this.ivDeleteIdCardEmblem = ivDeleteIdCardEmblem;
    this.tvIdCardError = tvIdCardError;
    this.tvHelp = tvHelp;
    this.btnSubmit = btnSubmit;
  }

  /**
   * Narrows ViewBinding's View return to NestedScrollView, so callers can use scrolling methods
   * without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalLicenseInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalLicenseInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, with parent only shaping the root's LayoutParams. attachToParent true
    // requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.activity_personal_license_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalLicenseInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each of the 29 lookups sets id first and breaks on null, so the message names the first
    // missing view in field order. For example, if both tv_help and btn_submit are absent, only
    // tv_help is reported.
    missingId: {
      id = R.id.layout_avatar;
      // findChildViewById is generic, so the cast to LinearLayout happens at this assignment. A
      // view of another class under this id throws ClassCastException, not the missing-view
      // exception.
      LinearLayout layoutAvatar = ViewBindings.findChildViewById(rootView, id);
      if (layoutAvatar == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_avatar_error;
      TextView tvAvatarError = ViewBindings.findChildViewById(rootView, id);
      if (tvAvatarError == null) {
        break missingId;
      }

      id = R.id.tv_good_at_example;
      TextView tvGoodAtExample = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodAtExample == null) {
        break missingId;
      }

      id = R.id.et_good_at;
      EditText etGoodAt = ViewBindings.findChildViewById(rootView, id);
      if (etGoodAt == null) {
        break missingId;
      }

      id = R.id.tv_good_at_count;
      TextView tvGoodAtCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodAtCount == null) {
        break missingId;
      }

      id = R.id.tv_good_at_error;
      TextView tvGoodAtError = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodAtError == null) {
        break missingId;
      }

      id = R.id.et_introduction;
      EditText etIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (etIntroduction == null) {
        break missingId;
      }

      id = R.id.tv_introduction_count;
      TextView tvIntroductionCount = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroductionCount == null) {
        break missingId;
      }

      id = R.id.tv_introduction_error;
      TextView tvIntroductionError = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroductionError == null) {
        break missingId;
      }

      id = R.id.tv_certificate_title;
      TextView tvCertificateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCertificateTitle == null) {
        break missingId;
      }

      id = R.id.tv_certificate_example;
      TextView tvCertificateExample = ViewBindings.findChildViewById(rootView, id);
      if (tvCertificateExample == null) {
        break missingId;
      }

      id = R.id.tv_certificate_tips;
      TextView tvCertificateTips = ViewBindings.findChildViewById(rootView, id);
      if (tvCertificateTips == null) {
        break missingId;
      }

      id = R.id.rv_certificate;
      // rv_certificate is looked up after its title, example and tips and before its error text,
      // matching field order. Lookup order only decides which missing id gets reported.
      RecyclerView rvCertificate = ViewBindings.findChildViewById(rootView, id);
      if (rvCertificate == null) {
        break missingId;
      }

      id = R.id.tv_certificate_error;
      TextView tvCertificateError = ViewBindings.findChildViewById(rootView, id);
      if (tvCertificateError == null) {
        break missingId;
      }

      id = R.id.tv_title_certificate_title;
      TextView tvTitleCertificateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCertificateTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_certificate_example;
      TextView tvTitleCertificateExample = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCertificateExample == null) {
        break missingId;
      }

      id = R.id.tv_title_certificate_tips;
      TextView tvTitleCertificateTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCertificateTips == null) {
        break missingId;
      }

      id = R.id.rv_title_certificate;
      RecyclerView rvTitleCertificate = ViewBindings.findChildViewById(rootView, id);
      if (rvTitleCertificate == null) {
        break missingId;
      }

      id = R.id.tv_title_certificate_error;
      TextView tvTitleCertificateError = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCertificateError == null) {
        break missingId;
      }

      id = R.id.iv_id_card_person;
      // The ID card views are checked person side first, then emblem side, then the shared error
      // text.
      ImageView ivIdCardPerson = ViewBindings.findChildViewById(rootView, id);
      if (ivIdCardPerson == null) {
        break missingId;
      }

      id = R.id.tv_reupload_id_card_person;
      TextView tvReuploadIdCardPerson = ViewBindings.findChildViewById(rootView, id);
      if (tvReuploadIdCardPerson == null) {
        break missingId;
      }

      id = R.id.iv_delete_id_card_person;
      ImageView ivDeleteIdCardPerson = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteIdCardPerson == null) {
        break missingId;
      }

      id = R.id.iv_id_card_emblem;
      ImageView ivIdCardEmblem = ViewBindings.findChildViewById(rootView, id);
      if (ivIdCardEmblem == null) {
        break missingId;
      }

      id = R.id.tv_reupload_id_card_emblem;
      TextView tvReuploadIdCardEmblem = ViewBindings.findChildViewById(rootView, id);
      if (tvReuploadIdCardEmblem == null) {
        break missingId;
      }

      id = R.id.iv_delete_id_card_emblem;
      ImageView ivDeleteIdCardEmblem = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteIdCardEmblem == null) {
        break missingId;
      }

      id = R.id.tv_id_card_error;
      TextView tvIdCardError = ViewBindings.findChildViewById(rootView, id);
      if (tvIdCardError == null) {
        break missingId;
      }

      id = R.id.tv_help;
      // The last two lookups; reaching the constructor call means all 29 children were found.
      TextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // The root itself is not looked up but cast, so a rootView that is not a NestedScrollView
      // fails here with ClassCastException.
      return new ActivityPersonalLicenseInfoBinding((NestedScrollView) rootView, layoutAvatar, ivAvatar, tvAvatarError, tvGoodAtExample, etGoodAt, tvGoodAtCount, tvGoodAtError, etIntroduction, tvIntroductionCount, tvIntroductionError, tvCertificateTitle, tvCertificateExample, tvCertificateTips, rvCertificate, tvCertificateError, tvTitleCertificateTitle, tvTitleCertificateExample, tvTitleCertificateTips, rvTitleCertificate, tvTitleCertificateError, ivIdCardPerson, tvReuploadIdCardPerson, ivDeleteIdCardPerson, ivIdCardEmblem, tvReuploadIdCardEmblem, ivDeleteIdCardEmblem, tvIdCardError, tvHelp, btnSubmit);
    }
    // getResourceName yields package:type/entry, so the message shows the readable id rather than
    // the integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
