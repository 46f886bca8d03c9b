/*
 * Wraps a build-entry card layout, whose MaterialCardView root holds three run-type icons, a
 * content container, a status icon and a version text. inflate loads the layout and hands the root
 * to bind. bind resolves all six children by ID in a fixed order and builds the binding only when
 * every one exists, so each public field is non-null on a returned binding. The first view that
 * cannot be found ends the search and raises an exception naming its ID.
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

import com.google.android.material.card.MaterialCardView;

import de.norvoria.fdroidbuildstatus.R;

public final class ItemDetailAppbuildBinding implements ViewBinding {
  /**
   * Card view at the root of the layout; it is private and reached through getRoot.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView buildRunTypeFinished;

  @NonNull
  public final ImageView buildRunTypeRunning;

  @NonNull
  public final ImageView buildRunTypeUpdate;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView version;

  private ItemDetailAppbuildBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView buildRunTypeFinished, @NonNull ImageView buildRunTypeRunning,
      @NonNull ImageView buildRunTypeUpdate, @NonNull RelativeLayout content,
      @NonNull ImageView statusIcon, @NonNull TextView version) {
    this.rootView = rootView;
    this.buildRunTypeFinished = buildRunTypeFinished;
    this.buildRunTypeRunning = buildRunTypeRunning;
    this.buildRunTypeUpdate = buildRunTypeUpdate;
    this.content = content;
    this.statusIcon = statusIcon;
    this.version = version;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailAppbuildBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the card comes back detached and has no container
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailAppbuildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; parent, when present, only supplies layout
    // parameters. If attachToParent is true, parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.item_detail_appbuild, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailAppbuildBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the exception can name the missing view.
    int id;
    missingId: {
      // Six lookups run in the order buildRunTypeFinished, buildRunTypeRunning,
      // buildRunTypeUpdate, content, statusIcon, version. If, say, content and version are both
      // absent, the search stops at content and only content is reported.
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

      // content is looked up under the root like the other views.
      id = R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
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

      // The root is cast to MaterialCardView; a layout with a different root type makes this throw
      // ClassCastException.
      return new ItemDetailAppbuildBinding((MaterialCardView) rootView, buildRunTypeFinished,
          buildRunTypeRunning, buildRunTypeUpdate, content, statusIcon, version);
    }
    // id still holds the ID of the lookup that returned null, and its resource name is placed in
    // the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
