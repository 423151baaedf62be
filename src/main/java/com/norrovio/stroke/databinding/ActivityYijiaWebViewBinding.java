/*
 * Binds the activity_yijia_web_view layout, whose root is a RelativeLayout, to seventeen typed
 * children. inflate creates the tree and passes the root to bind. bind finds each child by id in a
 * fixed order and builds the object only when all are found. The fields fall into prefix groups:
 * follow_up, medication and peril each have a ConstraintLayout container, an EditText and a
 * text-num TextView, and medication and peril also have a label. Alongside these are a send
 * button, a toolbar, a web view and other views. The binding only holds references; it reads and
 * writes no text.
 */
package com.norrovio.stroke.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbebex.comm.weiget.jsbridge.WVJBWebView;
import com.zettayotta.doctorcamp.R;

public final class ActivityYijiaWebViewBinding implements ViewBinding {
  /**
   * Unlike most bindings here, the root is a RelativeLayout, and getRoot returns that type.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button btnSend;

  /**
   * cl_edit_info is looked up separately from the three prefixed containers, and it is also
   * required.
   */
  @NonNull
  public final ConstraintLayout clEditInfo;

  @NonNull
  public final ConstraintLayout clFollowUpEditInfo;

  @NonNull
  public final ConstraintLayout clMedicationEditInfo;

  @NonNull
  public final ConstraintLayout clPerilEditInfo;

  /**
   * The EditText of the follow_up group. The group has a container and a text-num TextView but no
   * label field.
   */
  @NonNull
  public final EditText followUpEtInfo;

  @NonNull
  public final TextView followUpTvTextNum;

  @NonNull
  public final LinearLayout llTeamToDo;

  @NonNull
  public final EditText medicationEtInfo;

  @NonNull
  public final TextView medicationTvLabel;

  @NonNull
  public final TextView medicationTvTextNum;

  @NonNull
  public final EditText perilEtInfo;

  @NonNull
  public final TextView perilTvLabel;

  @NonNull
  public final TextView perilTvTextNum;

  /**
   * Declared as plain View, so bind accepts any view class under tool_bar. Code that needs a
   * specific type must cast it.
   */
  @NonNull
  public final View toolBar;

  @NonNull
  public final TextView tvBindPatient;

  /**
   * Typed as WVJBWebView; a different view class under web_view fails the assignment in bind with
   * ClassCastException.
   */
  @NonNull
  public final WVJBWebView webView;

  /**
   * Takes the seventeen children in the same order bind finds them and stores them without checks.
   */
  public ActivityYijiaWebViewBinding(@NonNull RelativeLayout rootView, @NonNull Button btnSend,
      @NonNull ConstraintLayout clEditInfo, @NonNull ConstraintLayout clFollowUpEditInfo,
      @NonNull ConstraintLayout clMedicationEditInfo, @NonNull ConstraintLayout clPerilEditInfo,
      @NonNull EditText followUpEtInfo, @NonNull TextView followUpTvTextNum,
      @NonNull LinearLayout llTeamToDo, @NonNull EditText medicationEtInfo,
      @NonNull TextView medicationTvLabel, @NonNull TextView medicationTvTextNum,
      @NonNull EditText perilEtInfo, @NonNull TextView perilTvLabel,
      @NonNull TextView perilTvTextNum, @NonNull View toolBar, @NonNull TextView tvBindPatient,
      @NonNull WVJBWebView webView) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.clEditInfo = clEditInfo;
    this.clFollowUpEditInfo = clFollowUpEditInfo;
    this.clMedicationEditInfo = clMedicationEditInfo;
    this.clPerilEditInfo = clPerilEditInfo;
    this.followUpEtInfo = followUpEtInfo;
    this.followUpTvTextNum = followUpTvTextNum;
    this.llTeamToDo = llTeamToDo;
    this.medicationEtInfo = medicationEtInfo;
    this.medicationTvLabel = medicationTvLabel;
    this.medicationTvTextNum = medicationTvTextNum;
    this.perilEtInfo = perilEtInfo;
    this.perilTvLabel = perilTvLabel;
    this.perilTvTextNum = perilTvTextNum;
    this.toolBar = toolBar;
    this.tvBindPatient = tvBindPatient;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYijiaWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the RelativeLayout root is left detached and without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYijiaWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the return value as the layout root, which bind needs; attaching is
    // a separate step.
    View root = inflater.inflate(R.layout.activity_yijia_web_view, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYijiaWebViewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    // Any lookup that returns null breaks to the error code below, so the constructor runs only
    // when all seventeen views are present.
    missingId: {
      id = R.id.btn_send;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      // Order matters only for the message: the first absent id in this sequence is the one
      // reported, and the lookups after it are skipped.
      id = R.id.cl_edit_info;
      ConstraintLayout clEditInfo = ViewBindings.findChildViewById(rootView, id);
      if (clEditInfo == null) {
        break missingId;
      }

      id = R.id.cl_follow_up_edit_info;
      ConstraintLayout clFollowUpEditInfo = ViewBindings.findChildViewById(rootView, id);
      if (clFollowUpEditInfo == null) {
        break missingId;
      }

      id = R.id.cl_medication_edit_info;
      ConstraintLayout clMedicationEditInfo = ViewBindings.findChildViewById(rootView, id);
      if (clMedicationEditInfo == null) {
        break missingId;
      }

      id = R.id.cl_peril_edit_info;
      ConstraintLayout clPerilEditInfo = ViewBindings.findChildViewById(rootView, id);
      if (clPerilEditInfo == null) {
        break missingId;
      }

      // The three groups are looked up in turn: follow_up first, then medication, then peril, each
      // as container, EditText and counters.
      id = R.id.follow_up_et_info;
      EditText followUpEtInfo = ViewBindings.findChildViewById(rootView, id);
      if (followUpEtInfo == null) {
        break missingId;
      }

      id = R.id.follow_up_tv_text_num;
      TextView followUpTvTextNum = ViewBindings.findChildViewById(rootView, id);
      if (followUpTvTextNum == null) {
        break missingId;
      }

      id = R.id.ll_team_to_do;
      LinearLayout llTeamToDo = ViewBindings.findChildViewById(rootView, id);
      if (llTeamToDo == null) {
        break missingId;
      }

      id = R.id.medication_et_info;
      EditText medicationEtInfo = ViewBindings.findChildViewById(rootView, id);
      if (medicationEtInfo == null) {
        break missingId;
      }

      id = R.id.medication_tv_label;
      TextView medicationTvLabel = ViewBindings.findChildViewById(rootView, id);
      if (medicationTvLabel == null) {
        break missingId;
      }

      id = R.id.medication_tv_text_num;
      TextView medicationTvTextNum = ViewBindings.findChildViewById(rootView, id);
      if (medicationTvTextNum == null) {
        break missingId;
      }

      id = R.id.peril_et_info;
      EditText perilEtInfo = ViewBindings.findChildViewById(rootView, id);
      if (perilEtInfo == null) {
        break missingId;
      }

      id = R.id.peril_tv_label;
      TextView perilTvLabel = ViewBindings.findChildViewById(rootView, id);
      if (perilTvLabel == null) {
        break missingId;
      }

      id = R.id.peril_tv_text_num;
      TextView perilTvTextNum = ViewBindings.findChildViewById(rootView, id);
      if (perilTvTextNum == null) {
        break missingId;
      }

      // Only null is checked here. Because the target type is View, any class found under tool_bar
      // passes.
      id = R.id.tool_bar;
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_bind_patient;
      TextView tvBindPatient = ViewBindings.findChildViewById(rootView, id);
      if (tvBindPatient == null) {
        break missingId;
      }

      // This is the last lookup, so a missing web_view is reported only when all sixteen earlier
      // views exist.
      id = R.id.web_view;
      WVJBWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; a root of another type throws ClassCastException
      // before the binding is returned.
      return new ActivityYijiaWebViewBinding((RelativeLayout) rootView, btnSend, clEditInfo,
          clFollowUpEditInfo, clMedicationEditInfo, clPerilEditInfo, followUpEtInfo,
          followUpTvTextNum, llTeamToDo, medicationEtInfo, medicationTvLabel, medicationTvTextNum,
          perilEtInfo, perilTvLabel, perilTvTextNum, toolBar, tvBindPatient, webView);
    }
    // id holds the failed lookup, and getResourceName turns it into a package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
