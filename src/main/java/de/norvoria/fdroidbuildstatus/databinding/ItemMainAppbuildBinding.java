/*
 * Binds the item_main_appbuild layout: inflate builds the tree and bind checks, in a fixed order,
 * that the status icon, the three buildRunType icons and the version text exist, then wraps them
 * with the RelativeLayout root in one immutable holder. A missing child ends construction with an
 * exception naming it.
 */
package de.norvoria.fdroidbuildstatus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.norvoria.fdroidbuildstatus.R;

public final class ItemMainAppbuildBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView buildRunTypeFinished;

  @NonNull
  public final ImageView buildRunTypeRunning;

  @NonNull
  public final ImageView buildRunTypeUpdate;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView version;

  /**
   * Private; instances come only from bind, once all five children were found.
   */
  private ItemMainAppbuildBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView buildRunTypeFinished, @NonNull ImageView buildRunTypeRunning,
      @NonNull ImageView buildRunTypeUpdate, @NonNull ImageView statusIcon,
      @NonNull TextView version) {
    this.rootView = rootView;
    this.buildRunTypeFinished = buildRunTypeFinished;
    this.buildRunTypeRunning = buildRunTypeRunning;
    this.buildRunTypeUpdate = buildRunTypeUpdate;
    this.statusIcon = statusIcon;
    this.version = version;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainAppbuildBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the root's layout_ attributes from the XML have nothing to become
    // layout params for, so they are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainAppbuildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the item's root; attaching, when
    // asked, is done by hand below, and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_main_appbuild, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainAppbuildBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // The labeled block lets each failed lookup leave early with id naming the missing view.
    // Lookups run from buildRunTypeFinished to version, so if several are missing, the earliest in
    // this order is the one reported.
    missingId: {
      id = R.id.buildRunTypeFinished;
      ImageView buildRunTypeFinished = ViewBindings.findChildViewById(rootView, id);
      if (buildRunTypeFinished == null) {
        break missingId;
      }

      id = R.id.buildRunTypeRunning;
      ImageView buildRunTypeRunning = ViewBindings.findChildViewById(rootView, id);
      if (buildRunTypeRunning == null) {
        break missingId;
      }

      id = R.id.buildRunTypeUpdate;
      ImageView buildRunTypeUpdate = ViewBindings.findChildViewById(rootView, id);
      if (buildRunTypeUpdate == null) {
        break missingId;
      }

      id = R.id.statusIcon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // rootView must itself be a RelativeLayout; otherwise this cast throws ClassCastException,
      // not the missing-view exception.
      return new ItemMainAppbuildBinding((RelativeLayout) rootView, buildRunTypeFinished,
          buildRunTypeRunning, buildRunTypeUpdate, statusIcon, version);
    }
    // Reached only through a break, so id is the ID of the one lookup that returned null;
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
