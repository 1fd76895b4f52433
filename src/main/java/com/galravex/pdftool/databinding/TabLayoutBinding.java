/*
 * Binds tab_layout, a LinearLayout root holding a RadioGroup and three RadioButtons, to a holder
 * with a field for each. inflate builds the root detached, attaches it on request and delegates to
 * bind. bind resolves discover, feed, home and then the group, and either returns a complete
 * holder or throws.
 */
package com.galravex.pdftool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galravex.pdftool.R;

public final class TabLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton radiobuttonDiscover;

  @NonNull
  public final RadioButton radiobuttonFeed;

  @NonNull
  public final RadioButton radiobuttonHome;

  @NonNull
  public final RadioGroup tabRadiogroup;

  private TabLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton radiobuttonDiscover, @NonNull RadioButton radiobuttonFeed,
      @NonNull RadioButton radiobuttonHome, @NonNull RadioGroup tabRadiogroup) {
    this.rootView = rootView;
    this.radiobuttonDiscover = radiobuttonDiscover;
    this.radiobuttonFeed = radiobuttonFeed;
    this.radiobuttonHome = radiobuttonHome;
    this.tabRadiogroup = tabRadiogroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // This is shorthand for inflating with no parent and no attach; the returned root is not in
    // any view hierarchy until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabLayoutBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // Each lookup assigns id before searching, so a break leaves id naming the view that was not
    // found. With all three buttons found and no group, id is R.id.tab_radiogroup.
    missingId: {
      id = R.id.radiobutton_discover;
      RadioButton radiobuttonDiscover = ViewBindings.findChildViewById(rootView, id);
      if (radiobuttonDiscover == null) {
        break missingId;
      }

      id = R.id.radiobutton_feed;
      RadioButton radiobuttonFeed = ViewBindings.findChildViewById(rootView, id);
      if (radiobuttonFeed == null) {
        break missingId;
      }

      id = R.id.radiobutton_home;
      RadioButton radiobuttonHome = ViewBindings.findChildViewById(rootView, id);
      if (radiobuttonHome == null) {
        break missingId;
      }

      id = R.id.tab_radiogroup;
      RadioGroup tabRadiogroup = ViewBindings.findChildViewById(rootView, id);
      if (tabRadiogroup == null) {
        break missingId;
      }

      // Every field is non-null here because each null result broke out of the block above.
      return new TabLayoutBinding((LinearLayout) rootView, radiobuttonDiscover, radiobuttonFeed,
          radiobuttonHome, tabRadiogroup);
    }
    // getResourceName converts the numeric id to its name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
