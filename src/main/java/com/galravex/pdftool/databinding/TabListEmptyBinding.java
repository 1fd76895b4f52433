/*
 * Binds tab_list_empty to a holder exposing the convet_btn text view and the root layout itself.
 * bind searches only for convet_btn. The tabListEmpty field is filled from the root rather than by
 * a lookup, so that field and getRoot return the same ConstraintLayout.
 */
package com.galravex.pdftool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galravex.pdftool.R;

public final class TabListEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView convetBtn;

  @NonNull
  public final ConstraintLayout tabListEmpty;

  private TabListEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView convetBtn, @NonNull ConstraintLayout tabListEmpty) {
    this.rootView = rootView;
    this.convetBtn = convetBtn;
    this.tabListEmpty = tabListEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabListEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabListEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tab_list_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabListEmptyBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.convet_btn;
      AppCompatTextView convetBtn = ViewBindings.findChildViewById(rootView, id);
      if (convetBtn == null) {
        break missingId;
      }

      // No lookup is made for this field; the root view itself is taken and cast. A root that is
      // not a ConstraintLayout therefore throws ClassCastException here rather than reaching the
      // error path below.
      ConstraintLayout tabListEmpty = (ConstraintLayout) rootView;

      return new TabListEmptyBinding((ConstraintLayout) rootView, convetBtn, tabListEmpty);
    }
    // Only a missing convet_btn can lead here, as it is the sole id checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
