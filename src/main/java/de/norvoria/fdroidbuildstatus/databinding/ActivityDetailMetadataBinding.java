/*
 * Binds the activity_detail_metadata layout, rooted in a RelativeLayout, to the text views for app
 * id, name, builds label, metadata version and published versions, and to six status icons.
 * inflate builds the tree and calls bind. bind resolves all eleven children by id in a fixed order
 * and stops at the first missing one with a NullPointerException naming it. Otherwise it returns
 * an object whose fields are all non-null.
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

public final class ActivityDetailMetadataBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView appId;

  @NonNull
  public final TextView appName;

  @NonNull
  public final ImageView archivedIcon;

  @NonNull
  public final TextView buildsLabel;

  /**
   * Same object as rootView; bind assigns the root to both.
   */
  @NonNull
  public final RelativeLayout contentMetadata;

  @NonNull
  public final ImageView disabledIcon;

  @NonNull
  public final ImageView favouriteIcon;

  @NonNull
  public final TextView metadataVersion;

  @NonNull
  public final ImageView needsUpdateIcon;

  @NonNull
  public final ImageView noPackagesIcon;

  @NonNull
  public final ImageView noUpdateCheckIcon;

  @NonNull
  public final TextView publishedVersions;

  /**
   * Private so instances come only from bind, which guarantees the non-null arguments.
   */
  private ActivityDetailMetadataBinding(@NonNull RelativeLayout rootView, @NonNull TextView appId,
      @NonNull TextView appName, @NonNull ImageView archivedIcon, @NonNull TextView buildsLabel,
      @NonNull RelativeLayout contentMetadata, @NonNull ImageView disabledIcon,
      @NonNull ImageView favouriteIcon, @NonNull TextView metadataVersion,
      @NonNull ImageView needsUpdateIcon, @NonNull ImageView noPackagesIcon,
      @NonNull ImageView noUpdateCheckIcon, @NonNull TextView publishedVersions) {
    this.rootView = rootView;
    this.appId = appId;
    this.appName = appName;
    this.archivedIcon = archivedIcon;
    this.buildsLabel = buildsLabel;
    this.contentMetadata = contentMetadata;
    this.disabledIcon = disabledIcon;
    this.favouriteIcon = favouriteIcon;
    this.metadataVersion = metadataVersion;
    this.needsUpdateIcon = needsUpdateIcon;
    this.noPackagesIcon = noPackagesIcon;
    this.noUpdateCheckIcon = noUpdateCheckIcon;
    this.publishedVersions = publishedVersions;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetailMetadataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailMetadataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only for layout params; the addView below does the attaching
    // and requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_detail_metadata, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailMetadataBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order of the fields, each storing its id first; the first null breaks out
    // with id set to that view, so with several views missing only the earliest is reported, e.g.
    // with both archivedIcon and favouriteIcon absent the message names archivedIcon.
    missingId: {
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

      id = R.id.builds_label;
      TextView buildsLabel = ViewBindings.findChildViewById(rootView, id);
      if (buildsLabel == null) {
        break missingId;
      }

      // The root itself serves as contentMetadata, so it gets no lookup; this cast throws
      // ClassCastException if the root is another layout type, before any later lookup runs.
      RelativeLayout contentMetadata = (RelativeLayout) rootView;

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

      id = R.id.metadata_version;
      TextView metadataVersion = ViewBindings.findChildViewById(rootView, id);
      if (metadataVersion == null) {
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

      id = R.id.published_versions;
      TextView publishedVersions = ViewBindings.findChildViewById(rootView, id);
      if (publishedVersions == null) {
        break missingId;
      }

      // All eleven lookups succeeded, so every constructor argument is non-null as its annotation
      // states.
      return new ActivityDetailMetadataBinding((RelativeLayout) rootView, appId, appName,
          archivedIcon, buildsLabel, contentMetadata, disabledIcon, favouriteIcon, metadataVersion,
          needsUpdateIcon, noPackagesIcon, noUpdateCheckIcon, publishedVersions);
    }
    // Only reached by a break; getResourceName turns the integer id into the full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
