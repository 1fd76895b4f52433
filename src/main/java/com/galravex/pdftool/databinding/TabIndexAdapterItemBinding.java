/*
 * Binds tab_index_adapter_item, a ConstraintLayout holding one image view and one text view, to a
 * holder with a field for each. Both inflate overloads go through bind, which checks the two ids
 * in order, image first, and throws naming the first one it cannot find. A caller that already has
 * the inflated root can call bind on it directly.
 */
package com.galravex.pdftool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galravex.pdftool.R;

public final class TabIndexAdapterItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView tabindexpdftootherAdapterImage;

  @NonNull
  public final AppCompatTextView tabindexpdftootherAdapterText;

  private TabIndexAdapterItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView tabindexpdftootherAdapterImage,
      @NonNull AppCompatTextView tabindexpdftootherAdapterText) {
    this.rootView = rootView;
    this.tabindexpdftootherAdapterImage = tabindexpdftootherAdapterImage;
    this.tabindexpdftootherAdapterText = tabindexpdftootherAdapterText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabIndexAdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabIndexAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflated root take layout params suited to
    // parent without adding it yet. Adding happens only below, and only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.tab_index_adapter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabIndexAdapterItemBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.tabindexpdftoother_adapter_image;
      AppCompatImageView tabindexpdftootherAdapterImage = ViewBindings.findChildViewById(rootView, id);
      if (tabindexpdftootherAdapterImage == null) {
        break missingId;
      }

      id = R.id.tabindexpdftoother_adapter_text;
      AppCompatTextView tabindexpdftootherAdapterText = ViewBindings.findChildViewById(rootView, id);
      if (tabindexpdftootherAdapterText == null) {
        break missingId;
      }

      // This is reached only when both lookups returned non-null, so every NonNull field of the
      // holder is set. The cast requires the root to be a ConstraintLayout.
      return new TabIndexAdapterItemBinding((ConstraintLayout) rootView,
          tabindexpdftootherAdapterImage, tabindexpdftootherAdapterText);
    }
    // This runs only after a break, where id is the value of the lookup that failed;
    // getResourceName gives its text name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
