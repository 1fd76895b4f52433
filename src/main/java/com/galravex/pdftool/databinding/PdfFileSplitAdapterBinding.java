/*
 * Holds typed references into the pdf_file_split_adapter layout: an image view and a nested
 * LinearLayout with id parent, both found by bind under a LinearLayout root. inflate creates the
 * tree and delegates to bind, and the private constructor is reached only after both lookups
 * succeed.
 */
package com.galravex.pdftool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galravex.pdftool.R;

public final class PdfFileSplitAdapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imageview;

  /**
   * A child view named parent, distinct from the root and from the ViewGroup parameter of inflate.
   */
  @NonNull
  public final LinearLayout parent;

  private PdfFileSplitAdapterBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imageview, @NonNull LinearLayout parent) {
    this.rootView = rootView;
    this.imageview = imageview;
    this.parent = parent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdfFileSplitAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdfFileSplitAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the method parameter parent, not the field, is the container; it is passed only for
    // layout params and receives the view through addView when attachToParent is true, which then
    // requires it to be non-null.
    View root = inflater.inflate(R.layout.pdf_file_split_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdfFileSplitAdapterBinding bind(@NonNull View rootView) {
    // Any missing child view jumps to the error below with its id.
    int id;
    missingId: {
      id = R.id.imageview;
      AppCompatImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.parent;
      LinearLayout parent = ViewBindings.findChildViewById(rootView, id);
      if (parent == null) {
        break missingId;
      }

      return new PdfFileSplitAdapterBinding((LinearLayout) rootView, imageview, parent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
