/*
 * Wraps the tab_index_template_type4 layout, exposing its title text view and the RecyclerView
 * with id recyclerview_tools beside the ConstraintLayout root. inflate builds the view tree and
 * bind resolves both children by id, handing them to the private constructor only when neither
 * lookup returned null.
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

public final class TabIndexTemplateType4Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView adapterTitle;

  @NonNull
  public final RecyclerView recyclerviewTools;

  private TabIndexTemplateType4Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView adapterTitle, @NonNull RecyclerView recyclerviewTools) {
    this.rootView = rootView;
    this.adapterTitle = adapterTitle;
    this.recyclerviewTools = recyclerviewTools;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabIndexTemplateType4Binding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflated root receives no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabIndexTemplateType4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always detached so the result is the layout root bind expects; with
    // attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.tab_index_template_type4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabIndexTemplateType4Binding bind(@NonNull View rootView) {
    // Any missing child view jumps to the error below with its id.
    int id;
    missingId: {
      // id tracks the current lookup, so a missing title reports adapter_title and a missing list
      // reports recyclerview_tools.
      id = R.id.adapter_title;
      AppCompatTextView adapterTitle = ViewBindings.findChildViewById(rootView, id);
      if (adapterTitle == null) {
        break missingId;
      }

      id = R.id.recyclerview_tools;
      RecyclerView recyclerviewTools = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewTools == null) {
        break missingId;
      }

      return new TabIndexTemplateType4Binding((ConstraintLayout) rootView, adapterTitle,
          recyclerviewTools);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
