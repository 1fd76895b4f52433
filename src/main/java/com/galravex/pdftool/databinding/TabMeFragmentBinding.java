/*
 * Binds tab_me_fragment, a LinearLayout root with five LinearLayout rows, to a holder exposing
 * each row. Callers get an instance from either inflate overload or from bind on an existing root.
 * Every path runs bind, which checks the about, mail, setting, share and version rows in that
 * order. An instance exists only if every row was found; otherwise the first absent row is
 * reported by its resource name in a NullPointerException.
 */
package com.galravex.pdftool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galravex.pdftool.R;

public final class TabMeFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout aboutLinearlayout;

  @NonNull
  public final LinearLayout mailLinearlayout;

  @NonNull
  public final LinearLayout settingLinearlayout;

  @NonNull
  public final LinearLayout shareLinearlayout;

  @NonNull
  public final LinearLayout versionLinearlayout;

  private TabMeFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout aboutLinearlayout, @NonNull LinearLayout mailLinearlayout,
      @NonNull LinearLayout settingLinearlayout, @NonNull LinearLayout shareLinearlayout,
      @NonNull LinearLayout versionLinearlayout) {
    this.rootView = rootView;
    this.aboutLinearlayout = aboutLinearlayout;
    this.mailLinearlayout = mailLinearlayout;
    this.settingLinearlayout = settingLinearlayout;
    this.shareLinearlayout = shareLinearlayout;
    this.versionLinearlayout = versionLinearlayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabMeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabMeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself, not parent, so bind
    // receives the LinearLayout it casts to. When attachToParent is true, the root is added to
    // parent afterwards.
    View root = inflater.inflate(R.layout.tab_me_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabMeFragmentBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // Because id is overwritten before each lookup, its value at a break tells which row failed.
    // With the about and mail rows present but no setting row, the exception names
    // setting_linearlayout.
    missingId: {
      id = R.id.about_linearlayout;
      LinearLayout aboutLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (aboutLinearlayout == null) {
        break missingId;
      }

      id = R.id.mail_linearlayout;
      LinearLayout mailLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (mailLinearlayout == null) {
        break missingId;
      }

      id = R.id.setting_linearlayout;
      LinearLayout settingLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (settingLinearlayout == null) {
        break missingId;
      }

      id = R.id.share_linearlayout;
      LinearLayout shareLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLinearlayout == null) {
        break missingId;
      }

      id = R.id.version_linearlayout;
      LinearLayout versionLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (versionLinearlayout == null) {
        break missingId;
      }

      // All five rows were found here; the cast requires the root to be a LinearLayout.
      return new TabMeFragmentBinding((LinearLayout) rootView, aboutLinearlayout, mailLinearlayout,
          settingLinearlayout, shareLinearlayout, versionLinearlayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
