/*
 * Gives typed access to the tab_index_template_type2 layout: a title text view and a RecyclerView
 * with id recyclerview_pdf_to_other under a ConstraintLayout root. inflate creates the tree and
 * passes its root to bind, which looks up the title and then the list, and only after both are
 * found hands them to the private constructor.
 */
package com.galravex.pdftool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galravex.pdftool.R;

public final class TabIndexTemplateType2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView adapterTitle;

  @NonNull
  public final RecyclerView recyclerviewPdfToOther;

  private TabIndexTemplateType2Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView adapterTitle, @NonNull RecyclerView recyclerviewPdfToOther) {
    this.rootView = rootView;
    this.adapterTitle = adapterTitle;
    this.recyclerviewPdfToOther = recyclerviewPdfToOther;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabIndexTemplateType2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabIndexTemplateType2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the layout's own root rather than the
    // parent; attaching is left to addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.tab_index_template_type2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabIndexTemplateType2Binding bind(@NonNull View rootView) {
    // Any missing child view jumps to the error below with its id.
    int id;
    missingId: {
      // The title is looked up first, so if both views are absent the exception names
      // adapter_title, not the list.
      id = R.id.adapter_title;
      AppCompatTextView adapterTitle = ViewBindings.findChildViewById(rootView, id);
      if (adapterTitle == null) {
        break missingId;
      }

      id = R.id.recyclerview_pdf_to_other;
      RecyclerView recyclerviewPdfToOther = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewPdfToOther == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout happens only after both lookups, so a different root
      // type surfaces as ClassCastException here.
      return new TabIndexTemplateType2Binding((ConstraintLayout) rootView, adapterTitle,
          recyclerviewPdfToOther);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
