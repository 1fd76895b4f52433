/*
 * Gives typed access to the activity_file_convert layout: inflate builds the view tree and hands
 * its root to bind, which looks up the dashboard view and the included top bar by id. Only when
 * both are found does the private constructor store them, so every field of a binding is non-null;
 * the top bar's inner views are reached through the nested TopbarLayoutBinding.
 */
package com.galravex.pdftool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.anderson.dashboardview.view.DashboardView;
import com.galravex.pdftool.R;

public final class ActivityFileConvertBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DashboardView dashboardview;

  @NonNull
  public final TopbarLayoutBinding topview;

  private ActivityFileConvertBinding(@NonNull ConstraintLayout rootView,
      @NonNull DashboardView dashboardview, @NonNull TopbarLayoutBinding topview) {
    this.rootView = rootView;
    this.dashboardview = dashboardview;
    this.topview = topview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFileConvertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFileConvertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind receives the layout root rather than the parent, while a
    // non-null parent still supplies layout params; attachToParent true with a null parent fails
    // in addView.
    View root = inflater.inflate(R.layout.activity_file_convert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFileConvertBinding bind(@NonNull View rootView) {
    // Any missing child view jumps to the error below with its id.
    int id;
    missingId: {
      // id is reassigned before each lookup so that after a break it holds the first missing view,
      // for example R.id.topview when only the top bar is absent.
      id = R.id.dashboardview;
      DashboardView dashboardview = ViewBindings.findChildViewById(rootView, id);
      if (dashboardview == null) {
        break missingId;
      }

      id = R.id.topview;
      View topview = ViewBindings.findChildViewById(rootView, id);
      if (topview == null) {
        break missingId;
      }
      TopbarLayoutBinding binding_topview = TopbarLayoutBinding.bind(topview);

      return new ActivityFileConvertBinding((ConstraintLayout) rootView, dashboardview,
          binding_topview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
