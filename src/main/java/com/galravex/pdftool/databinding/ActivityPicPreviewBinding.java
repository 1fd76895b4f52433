/*
 * Wraps the activity_pic_preview layout: bind looks up a PhotoView and an included top bar by id,
 * builds a TopbarLayoutBinding for the latter, and stores both with the ConstraintLayout root
 * through the private constructor. inflate is the usual entry, turning the layout resource into a
 * view tree and passing its root to bind.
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

import com.galravex.pdftool.R;
import com.github.chrisbanes.photoview.PhotoView;

public final class ActivityPicPreviewBinding implements ViewBinding {
  /**
   * Root returned by getRoot; it is the same view given to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PhotoView photoview;

  @NonNull
  public final TopbarLayoutBinding topbar;

  private ActivityPicPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull PhotoView photoview, @NonNull TopbarLayoutBinding topbar) {
    this.rootView = rootView;
    this.photoview = photoview;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPicPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent, so the root gets no layout params from a
    // container and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPicPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pic_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPicPreviewBinding bind(@NonNull View rootView) {
    // Any missing child view jumps to the error below with its id.
    int id;
    missingId: {
      id = R.id.photoview;
      PhotoView photoview = ViewBindings.findChildViewById(rootView, id);
      if (photoview == null) {
        break missingId;
      }

      id = R.id.topbar;
      View topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }
      TopbarLayoutBinding binding_topbar = TopbarLayoutBinding.bind(topbar);

      return new ActivityPicPreviewBinding((ConstraintLayout) rootView, photoview, binding_topbar);
    }
    // For a missing photoview the exception text reads Missing required view with ID: followed by
    // a name of the form package:id/photoview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
