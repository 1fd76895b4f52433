/*
 * Maps the tab_index_template_type3 layout to typed fields: a title text view and a RecyclerView
 * with id recyclerview_other_to_pdf, both children of a ConstraintLayout root. inflate turns the
 * resource into views, bind finds the two children by id in that order, and the private
 * constructor is called only when both exist, so no field is ever null.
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

public final class TabIndexTemplateType3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView adapterTitle;

  @NonNull
  public final RecyclerView recyclerviewOtherToPdf;

  private TabIndexTemplateType3Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView adapterTitle, @NonNull RecyclerView recyclerviewOtherToPdf) {
    this.rootView = rootView;
    this.adapterTitle = adapterTitle;
    this.recyclerviewOtherToPdf = recyclerviewOtherToPdf;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabIndexTemplateType3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabIndexTemplateType3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the new root instead of the parent; the parent, if
    // given, still supplies layout params, and attaching the view to it afterwards requires it to
    // be non-null.
    View root = inflater.inflate(R.layout.tab_index_template_type3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabIndexTemplateType3Binding bind(@NonNull View rootView) {
    // Any missing child view jumps to the error below with its id.
    int id;
    missingId: {
      id = R.id.adapter_title;
      AppCompatTextView adapterTitle = ViewBindings.findChildViewById(rootView, id);
      if (adapterTitle == null) {
        break missingId;
      }

      id = R.id.recyclerview_other_to_pdf;
      RecyclerView recyclerviewOtherToPdf = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewOtherToPdf == null) {
        break missingId;
      }

      return new TabIndexTemplateType3Binding((ConstraintLayout) rootView, adapterTitle,
          recyclerviewOtherToPdf);
    }
    // Turns the id of the first view not found into a name of the form
    // package:id/recyclerview_other_to_pdf for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
