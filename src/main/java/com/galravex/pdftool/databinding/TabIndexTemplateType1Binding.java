/*
 * Binds the tab_index_template_type1 layout, which needs just one child, a ShapeableImageView with
 * id top_imageview, under a ConstraintLayout root. inflate builds the tree, bind finds the image
 * view, and the private constructor keeps both references final for the binding's lifetime.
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
import com.google.android.material.imageview.ShapeableImageView;

public final class TabIndexTemplateType1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView topImageview;

  private TabIndexTemplateType1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView topImageview) {
    this.rootView = rootView;
    this.topImageview = topImageview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that was passed to bind.
    return rootView;
  }

  @NonNull
  public static TabIndexTemplateType1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabIndexTemplateType1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so bind gets the layout root; a non-null parent still shapes layout
    // params, and attachToParent true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.tab_index_template_type1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabIndexTemplateType1Binding bind(@NonNull View rootView) {
    // Any missing child view jumps to the error below with its id.
    int id;
    missingId: {
      // With a single lookup, any failure leaves id at R.id.top_imageview, the only name the
      // exception can report.
      id = R.id.top_imageview;
      ShapeableImageView topImageview = ViewBindings.findChildViewById(rootView, id);
      if (topImageview == null) {
        break missingId;
      }

      return new TabIndexTemplateType1Binding((ConstraintLayout) rootView, topImageview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
