/*
 * Binds tab_index_fragment to a holder with one public field per view. Its ConstraintLayout root
 * holds two ConstraintLayout sections, two titles, two RecyclerViews and a NiceImageView. The
 * inflate overloads inflate detached, optionally add the root to parent, and then call bind, so
 * every path to an instance runs the same checks. bind looks up the seven ids one after another
 * and returns only when all of them resolve. The first absent id stops the search and is reported
 * by name.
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
import com.shehuan.niv.NiceImageView;

public final class TabIndexFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintOtherToPdfView;

  @NonNull
  public final ConstraintLayout constraintPdtToOtherView;

  @NonNull
  public final AppCompatTextView otherzpdfTitle;

  @NonNull
  public final AppCompatTextView pdfzotherTitle;

  @NonNull
  public final RecyclerView recyclerOtherzpdf;

  @NonNull
  public final RecyclerView recyclerPdfzother;

  @NonNull
  public final NiceImageView topImageview;

  private TabIndexFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintOtherToPdfView,
      @NonNull ConstraintLayout constraintPdtToOtherView, @NonNull AppCompatTextView otherzpdfTitle,
      @NonNull AppCompatTextView pdfzotherTitle, @NonNull RecyclerView recyclerOtherzpdf,
      @NonNull RecyclerView recyclerPdfzother, @NonNull NiceImageView topImageview) {
    this.rootView = rootView;
    this.constraintOtherToPdfView = constraintOtherToPdfView;
    this.constraintPdtToOtherView = constraintPdtToOtherView;
    this.otherzpdfTitle = otherzpdfTitle;
    this.pdfzotherTitle = pdfzotherTitle;
    this.recyclerOtherzpdf = recyclerOtherzpdf;
    this.recyclerPdfzother = recyclerPdfzother;
    this.topImageview = topImageview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabIndexFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabIndexFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tab_index_fragment, parent, false);
    // With attachToParent true, the root is added as the last child of parent after its params
    // were taken from parent during inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabIndexFragmentBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // Lookups run in the order written, so the reported id is the first missing one in that order.
    // If both recycler views are absent, id is R.id.recycler_otherzpdf when the block breaks, and
    // that is the name in the message.
    missingId: {
      id = R.id.constraint_other_to_pdf_view;
      ConstraintLayout constraintOtherToPdfView = ViewBindings.findChildViewById(rootView, id);
      if (constraintOtherToPdfView == null) {
        break missingId;
      }

      id = R.id.constraint_pdt_to_other_view;
      ConstraintLayout constraintPdtToOtherView = ViewBindings.findChildViewById(rootView, id);
      if (constraintPdtToOtherView == null) {
        break missingId;
      }

      id = R.id.otherzpdf_title;
      AppCompatTextView otherzpdfTitle = ViewBindings.findChildViewById(rootView, id);
      if (otherzpdfTitle == null) {
        break missingId;
      }

      id = R.id.pdfzother_title;
      AppCompatTextView pdfzotherTitle = ViewBindings.findChildViewById(rootView, id);
      if (pdfzotherTitle == null) {
        break missingId;
      }

      id = R.id.recycler_otherzpdf;
      RecyclerView recyclerOtherzpdf = ViewBindings.findChildViewById(rootView, id);
      if (recyclerOtherzpdf == null) {
        break missingId;
      }

      id = R.id.recycler_pdfzother;
      RecyclerView recyclerPdfzother = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPdfzother == null) {
        break missingId;
      }

      id = R.id.top_imageview;
      NiceImageView topImageview = ViewBindings.findChildViewById(rootView, id);
      if (topImageview == null) {
        break missingId;
      }

      // All seven lookups succeeded at this point. The root must itself be a ConstraintLayout or
      // the cast throws ClassCastException.
      return new TabIndexFragmentBinding((ConstraintLayout) rootView, constraintOtherToPdfView,
          constraintPdtToOtherView, otherzpdfTitle, pdfzotherTitle, recyclerOtherzpdf,
          recyclerPdfzother, topImageview);
    }
    // The message is the fixed prefix joined with the resource name from getResources. A missing
    // view therefore reads as Missing required view with ID: followed by the package-qualified id
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
