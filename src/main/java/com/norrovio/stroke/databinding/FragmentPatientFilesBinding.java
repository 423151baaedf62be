/*
 * Binds the fragment_patient_files layout to its ConstraintLayout root, a bar chart and a pie
 * chart from the charting library, an ImageView and a TextView. inflate creates the tree and
 * passes the root to bind. bind finds the four children by id and builds the object only when
 * every one is present. The binding only holds the references; chart data and view visibility are
 * set elsewhere.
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

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.zettayotta.doctorcamp.R;

public final class FragmentPatientFilesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as the charting library's BarChart; a different class under chart_bar fails in bind with
   * ClassCastException.
   */
  @NonNull
  public final BarChart chartBar;

  @NonNull
  public final PieChart chartPie;

  /**
   * emptyImg and emptyTv are required like the charts, so bind fails if either is missing from the
   * layout.
   */
  @NonNull
  public final ImageView emptyImg;

  @NonNull
  public final TextView emptyTv;

  public FragmentPatientFilesBinding(@NonNull ConstraintLayout rootView,
      @NonNull BarChart chartBar, @NonNull PieChart chartPie, @NonNull ImageView emptyImg,
      @NonNull TextView emptyTv) {
    this.rootView = rootView;
    this.chartBar = chartBar;
    this.chartPie = chartPie;
    this.emptyImg = emptyImg;
    this.emptyTv = emptyTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPatientFilesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPatientFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The root itself is returned so that bind
    // searches the layout and not the parent.
    View root = inflater.inflate(R.layout.fragment_patient_files, parent, false);
    if (attachToParent) {
      // attachToParent set to true needs a non-null parent; with null, this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPatientFilesBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    // A null lookup breaks to the error code, so a binding is never built with a missing chart or
    // empty view.
    missingId: {
      id = R.id.chart_bar;
      BarChart chartBar = ViewBindings.findChildViewById(rootView, id);
      if (chartBar == null) {
        break missingId;
      }

      id = R.id.chart_pie;
      PieChart chartPie = ViewBindings.findChildViewById(rootView, id);
      if (chartPie == null) {
        break missingId;
      }

      id = R.id.empty_img;
      ImageView emptyImg = ViewBindings.findChildViewById(rootView, id);
      if (emptyImg == null) {
        break missingId;
      }

      id = R.id.empty_tv;
      TextView emptyTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyTv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentPatientFilesBinding((ConstraintLayout) rootView, chartBar, chartPie,
          emptyImg, emptyTv);
    }
    // id is the failed lookup. For example, with chart_bar present and chart_pie missing, the
    // message names chart_pie.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
