/*
 * Binds topbar_layout to a holder with a field for each of its views: a ConstraintLayout root with
 * convet_btn and title_content text views and a top_back image view. The inflate overloads inflate
 * the root detached, attach it when asked and pass it to bind. bind looks up the three ids in
 * order and returns only when all exist.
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

public final class TopbarLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView convetBtn;

  @NonNull
  public final AppCompatTextView titleContent;

  @NonNull
  public final AppCompatImageView topBack;

  private TopbarLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView convetBtn, @NonNull AppCompatTextView titleContent,
      @NonNull AppCompatImageView topBack) {
    this.rootView = rootView;
    this.convetBtn = convetBtn;
    this.titleContent = titleContent;
    this.topBack = topBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.topbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopbarLayoutBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // The first null lookup breaks out with id still set to that lookup's id. For example, a
    // layout lacking only top_back fails on the third check with id equal to R.id.top_back.
    missingId: {
      id = R.id.convet_btn;
      AppCompatTextView convetBtn = ViewBindings.findChildViewById(rootView, id);
      if (convetBtn == null) {
        break missingId;
      }

      id = R.id.title_content;
      AppCompatTextView titleContent = ViewBindings.findChildViewById(rootView, id);
      if (titleContent == null) {
        break missingId;
      }

      id = R.id.top_back;
      AppCompatImageView topBack = ViewBindings.findChildViewById(rootView, id);
      if (topBack == null) {
        break missingId;
      }

      // This is returned only after all three lookups succeed; a root that is not a
      // ConstraintLayout makes the cast throw.
      return new TopbarLayoutBinding((ConstraintLayout) rootView, convetBtn, titleContent,
          topBack);
    }
    // getResourceName gives the name in package:type/entry form, which is appended to the fixed
    // prefix of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
