/*
 * Turns the item_main_app layout into one object with a typed field for each required child view.
 * The two inflate methods build the view tree from that layout, and bind finds the nine required
 * children by ID. Callers can also call bind directly on a tree they inflated themselves. bind
 * either returns a holder with every field set or throws an exception that names the first child
 * it could not find.
 */
package de.norvoria.fdroidbuildstatus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.norvoria.fdroidbuildstatus.R;

public final class ItemMainAppBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout appBuilds;

  @NonNull
  public final TextView appId;

  @NonNull
  public final TextView appName;

  @NonNull
  public final ImageView archivedIcon;

  @NonNull
  public final ImageView disabledIcon;

  @NonNull
  public final ImageView favouriteIcon;

  @NonNull
  public final ImageView needsUpdateIcon;

  @NonNull
  public final ImageView noPackagesIcon;

  @NonNull
  public final ImageView noUpdateCheckIcon;

  /**
   * Private, so bind is the only way to get an instance, and it calls this only after all nine
   * lookups succeeded.
   */
  private ItemMainAppBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout appBuilds,
      @NonNull TextView appId, @NonNull TextView appName, @NonNull ImageView archivedIcon,
      @NonNull ImageView disabledIcon, @NonNull ImageView favouriteIcon,
      @NonNull ImageView needsUpdateIcon, @NonNull ImageView noPackagesIcon,
      @NonNull ImageView noUpdateCheckIcon) {
    this.rootView = rootView;
    this.appBuilds = appBuilds;
    this.appId = appId;
    this.appName = appName;
    this.archivedIcon = archivedIcon;
    this.disabledIcon = disabledIcon;
    this.favouriteIcon = favouriteIcon;
    this.needsUpdateIcon = needsUpdateIcon;
    this.noPackagesIcon = noPackagesIcon;
    this.noUpdateCheckIcon = noUpdateCheckIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for no parent and no attaching. With a null parent the inflater has no ViewGroup
    // to build layout params for the root, so the root's own layout_ attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToRoot, so inflate returns the new root itself rather than the
    // parent. The parent is still given so the root gets matching layout params. When
    // attachToParent is true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.item_main_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths finish in bind, so the lookups and the missing-view check run the same
    // way however the tree was made.
    return bind(root);
  }

  @NonNull
  public static ItemMainAppBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // Every break jumps past this block to the throw below, with id still holding the ID of the
    // lookup that failed. Because id is set just before each lookup, it always has a value at
    // every break. The return inside is reached only when all nine views were found.
    missingId: {
      id = R.id.app_builds;
      LinearLayout appBuilds = ViewBindings.findChildViewById(rootView, id);
      if (appBuilds == null) {
        break missingId;
      }

      id = R.id.app_id;
      TextView appId = ViewBindings.findChildViewById(rootView, id);
      if (appId == null) {
        break missingId;
      }

      id = R.id.app_name;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.archivedIcon;
      ImageView archivedIcon = ViewBindings.findChildViewById(rootView, id);
      if (archivedIcon == null) {
        break missingId;
      }

      id = R.id.disabledIcon;
      ImageView disabledIcon = ViewBindings.findChildViewById(rootView, id);
      if (disabledIcon == null) {
        break missingId;
      }

      id = R.id.favouriteIcon;
      ImageView favouriteIcon = ViewBindings.findChildViewById(rootView, id);
      if (favouriteIcon == null) {
        break missingId;
      }

      id = R.id.needsUpdateIcon;
      ImageView needsUpdateIcon = ViewBindings.findChildViewById(rootView, id);
      if (needsUpdateIcon == null) {
        break missingId;
      }

      id = R.id.noPackagesIcon;
      ImageView noPackagesIcon = ViewBindings.findChildViewById(rootView, id);
      if (noPackagesIcon == null) {
        break missingId;
      }

      id = R.id.noUpdateCheckIcon;
      ImageView noUpdateCheckIcon = ViewBindings.findChildViewById(rootView, id);
      if (noUpdateCheckIcon == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a RelativeLayout; any other root type fails here
      // with a ClassCastException rather than the missing-view exception.
      return new ItemMainAppBinding((RelativeLayout) rootView, appBuilds, appId, appName,
          archivedIcon, disabledIcon, favouriteIcon, needsUpdateIcon, noPackagesIcon,
          noUpdateCheckIcon);
    }
    // Converts the int ID back to its resource name for the message. For example, if app_id is
    // absent but app_builds exists, id is R.id.app_id when the block is left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
