/*
 * Gives typed, final references to the root ConstraintLayout of the activity_execution layout and
 * to the twenty-four views inside it that carry ids: a button, ConstraintLayouts, a ComposeView, a
 * NestedScrollView, RecyclerViews and TextViews. Callers either use one of the two inflate
 * methods, which create the view tree from the layout and pass it to bind, or call bind directly
 * on a tree they already hold. bind looks up every id in a fixed order and builds the binding only
 * once all are found, so a binding made this way holds no null view. A missing id stops the lookup
 * and is reported by resource name in a NullPointerException.
 */
package com.norrovio.stroke.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zettayotta.doctorcamp.R;

/**
 * Every field is final and assigned once in the constructor, so a binding keeps pointing at the
 * views of the one tree it was built from.
 */
public final class ActivityExecutionBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts the view it receives to ConstraintLayout to fill this
   * field, and getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnSubmit;

  /**
   * These five ConstraintLayouts, like every other view with an id here, come from bind's lookups
   * and are non-null whenever the binding was built by bind or inflate.
   */
  @NonNull
  public final ConstraintLayout clBloodFat;

  @NonNull
  public final ConstraintLayout clEventLiveVideo;

  @NonNull
  public final ConstraintLayout clEventMaterial;

  @NonNull
  public final ConstraintLayout clEventPanorama;

  @NonNull
  public final ConstraintLayout clEventSignInSheet;

  @NonNull
  public final ComposeView composeViewTop;

  @NonNull
  public final NestedScrollView nsEventDataInfo;

  @NonNull
  public final RecyclerView rvBloodFat;

  @NonNull
  public final RecyclerView rvEventInfo;

  @NonNull
  public final RecyclerView rvEventLiveVideo;

  @NonNull
  public final RecyclerView rvEventMaterial;

  @NonNull
  public final RecyclerView rvEventPanorama;

  @NonNull
  public final RecyclerView rvEventSignInSheet;

  @NonNull
  public final TextView tvBloodFatPhoto;

  @NonNull
  public final TextView tvBloodFatTip;

  @NonNull
  public final TextView tvEventLiveVideo;

  @NonNull
  public final TextView tvEventLiveVideoTip;

  @NonNull
  public final TextView tvEventMaterial;

  @NonNull
  public final TextView tvEventMaterialTip;

  @NonNull
  public final TextView tvEventPanorama;

  @NonNull
  public final TextView tvEventPanoramaTip;

  @NonNull
  public final TextView tvEventSignInSheet;

  @NonNull
  public final TextView tvEventSignInSheetTip;

  public ActivityExecutionBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSubmit,
      @NonNull ConstraintLayout clBloodFat, @NonNull ConstraintLayout clEventLiveVideo,
      @NonNull ConstraintLayout clEventMaterial, @NonNull ConstraintLayout clEventPanorama,
      @NonNull ConstraintLayout clEventSignInSheet, @NonNull ComposeView composeViewTop,
      @NonNull NestedScrollView nsEventDataInfo, @NonNull RecyclerView rvBloodFat,
      @NonNull RecyclerView rvEventInfo, @NonNull RecyclerView rvEventLiveVideo,
      @NonNull RecyclerView rvEventMaterial, @NonNull RecyclerView rvEventPanorama,
      @NonNull RecyclerView rvEventSignInSheet, @NonNull TextView tvBloodFatPhoto,
      @NonNull TextView tvBloodFatTip, @NonNull TextView tvEventLiveVideo,
      @NonNull TextView tvEventLiveVideoTip, @NonNull TextView tvEventMaterial,
      @NonNull TextView tvEventMaterialTip, @NonNull TextView tvEventPanorama,
      @NonNull TextView tvEventPanoramaTip, @NonNull TextView tvEventSignInSheet,
      @NonNull TextView tvEventSignInSheetTip) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.clBloodFat = clBloodFat;
    this.clEventLiveVideo = clEventLiveVideo;
    this.clEventMaterial = clEventMaterial;
    this.clEventPanorama = clEventPanorama;
    this.clEventSignInSheet = clEventSignInSheet;
    this.composeViewTop = composeViewTop;
    this.nsEventDataInfo = nsEventDataInfo;
    this.rvBloodFat = rvBloodFat;
    this.rvEventInfo = rvEventInfo;
    this.rvEventLiveVideo = rvEventLiveVideo;
    this.rvEventMaterial = rvEventMaterial;
    this.rvEventPanorama = rvEventPanorama;
    this.rvEventSignInSheet = rvEventSignInSheet;
    this.tvBloodFatPhoto = tvBloodFatPhoto;
    this.tvBloodFatTip = tvBloodFatTip;
    this.tvEventLiveVideo = tvEventLiveVideo;
    this.tvEventLiveVideoTip = tvEventLiveVideoTip;
    this.tvEventMaterial = tvEventMaterial;
    this.tvEventMaterialTip = tvEventMaterialTip;
    this.tvEventPanorama = tvEventPanorama;
    this.tvEventPanoramaTip = tvEventPanoramaTip;
    this.tvEventSignInSheet = tvEventSignInSheet;
    this.tvEventSignInSheetTip = tvEventSignInSheetTip;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers can use the root's layout
   * methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExecutionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the inflater has no parent layout params to apply to the root
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExecutionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the inflater returns the layout root itself rather
    // than the parent; a parent that is given still supplies layout params for the root.
    View root = inflater.inflate(R.layout.activity_execution, parent, false);
    // Attaching is done by hand after inflation; a true flag with a null parent fails at
    // parent.addView, so callers must pass a parent whenever they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflated tree goes through bind, so both inflate methods share its checks and its
    // exception.
    return bind(root);
  }

  @NonNull
  public static ActivityExecutionBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    // Reaching the return at the end of this block means all twenty-four lookups succeeded; any
    // break skips it and goes to the error path.
    missingId: {
      // id is set before each lookup, not after, because the error path reads it to name the view
      // that failed. For example, if btn_submit is found and cl_blood_fat is not, the message
      // names cl_blood_fat and no later id is searched.
      id = R.id.btn_submit;
      // findChildViewById searches the views below rootView for the id and returns null when none
      // matches; the result is typed by assignment, so a view of another class with this id fails
      // with a ClassCastException rather than at the null check.
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cl_blood_fat;
      ConstraintLayout clBloodFat = ViewBindings.findChildViewById(rootView, id);
      if (clBloodFat == null) {
        break missingId;
      }

      id = R.id.cl_event_live_video;
      ConstraintLayout clEventLiveVideo = ViewBindings.findChildViewById(rootView, id);
      if (clEventLiveVideo == null) {
        break missingId;
      }

      id = R.id.cl_event_material;
      ConstraintLayout clEventMaterial = ViewBindings.findChildViewById(rootView, id);
      if (clEventMaterial == null) {
        break missingId;
      }

      id = R.id.cl_event_panorama;
      ConstraintLayout clEventPanorama = ViewBindings.findChildViewById(rootView, id);
      if (clEventPanorama == null) {
        break missingId;
      }

      id = R.id.cl_event_sign_in_sheet;
      ConstraintLayout clEventSignInSheet = ViewBindings.findChildViewById(rootView, id);
      if (clEventSignInSheet == null) {
        break missingId;
      }

      // The ComposeView is looked up like any other view; bind only checks that it exists and sets
      // no content on it.
      id = R.id.compose_view_top;
      ComposeView composeViewTop = ViewBindings.findChildViewById(rootView, id);
      if (composeViewTop == null) {
        break missingId;
      }

      id = R.id.ns_event_data_info;
      NestedScrollView nsEventDataInfo = ViewBindings.findChildViewById(rootView, id);
      if (nsEventDataInfo == null) {
        break missingId;
      }

      id = R.id.rv_blood_fat;
      RecyclerView rvBloodFat = ViewBindings.findChildViewById(rootView, id);
      if (rvBloodFat == null) {
        break missingId;
      }

      id = R.id.rv_event_info;
      RecyclerView rvEventInfo = ViewBindings.findChildViewById(rootView, id);
      if (rvEventInfo == null) {
        break missingId;
      }

      id = R.id.rv_event_live_video;
      RecyclerView rvEventLiveVideo = ViewBindings.findChildViewById(rootView, id);
      if (rvEventLiveVideo == null) {
        break missingId;
      }

      id = R.id.rv_event_material;
      RecyclerView rvEventMaterial = ViewBindings.findChildViewById(rootView, id);
      if (rvEventMaterial == null) {
        break missingId;
      }

      id = R.id.rv_event_panorama;
      RecyclerView rvEventPanorama = ViewBindings.findChildViewById(rootView, id);
      if (rvEventPanorama == null) {
        break missingId;
      }

      id = R.id.rv_event_sign_in_sheet;
      RecyclerView rvEventSignInSheet = ViewBindings.findChildViewById(rootView, id);
      if (rvEventSignInSheet == null) {
        break missingId;
      }

      id = R.id.tv_blood_fat_photo;
      TextView tvBloodFatPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvBloodFatPhoto == null) {
        break missingId;
      }

      id = R.id.tv_blood_fat_tip;
      TextView tvBloodFatTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBloodFatTip == null) {
        break missingId;
      }

      id = R.id.tv_event_live_video;
      TextView tvEventLiveVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvEventLiveVideo == null) {
        break missingId;
      }

      id = R.id.tv_event_live_video_tip;
      TextView tvEventLiveVideoTip = ViewBindings.findChildViewById(rootView, id);
      if (tvEventLiveVideoTip == null) {
        break missingId;
      }

      id = R.id.tv_event_material;
      TextView tvEventMaterial = ViewBindings.findChildViewById(rootView, id);
      if (tvEventMaterial == null) {
        break missingId;
      }

      id = R.id.tv_event_material_tip;
      TextView tvEventMaterialTip = ViewBindings.findChildViewById(rootView, id);
      if (tvEventMaterialTip == null) {
        break missingId;
      }

      id = R.id.tv_event_panorama;
      TextView tvEventPanorama = ViewBindings.findChildViewById(rootView, id);
      if (tvEventPanorama == null) {
        break missingId;
      }

      id = R.id.tv_event_panorama_tip;
      TextView tvEventPanoramaTip = ViewBindings.findChildViewById(rootView, id);
      if (tvEventPanoramaTip == null) {
        break missingId;
      }

      id = R.id.tv_event_sign_in_sheet;
      TextView tvEventSignInSheet = ViewBindings.findChildViewById(rootView, id);
      if (tvEventSignInSheet == null) {
        break missingId;
      }

      id = R.id.tv_event_sign_in_sheet_tip;
      TextView tvEventSignInSheetTip = ViewBindings.findChildViewById(rootView, id);
      if (tvEventSignInSheetTip == null) {
        break missingId;
      }

      // bind(View) accepts any view, but this cast requires the root to be a ConstraintLayout; a
      // root of another type throws ClassCastException here, after all child lookups have passed.
      return new ActivityExecutionBinding((ConstraintLayout) rootView, btnSubmit, clBloodFat,
          clEventLiveVideo, clEventMaterial, clEventPanorama, clEventSignInSheet, composeViewTop,
          nsEventDataInfo, rvBloodFat, rvEventInfo, rvEventLiveVideo, rvEventMaterial,
          rvEventPanorama, rvEventSignInSheet, tvBloodFatPhoto, tvBloodFatTip, tvEventLiveVideo,
          tvEventLiveVideoTip, tvEventMaterial, tvEventMaterialTip, tvEventPanorama,
          tvEventPanoramaTip, tvEventSignInSheet, tvEventSignInSheetTip);
    }
    // getResourceName turns the numeric id into its full name in package:type/entry form, so the
    // message names the view rather than a number; if the id is unknown to these resources it
    // throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
