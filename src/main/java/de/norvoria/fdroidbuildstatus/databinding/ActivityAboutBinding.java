/*
 * Binds the activity_about layout, whose root is a RelativeLayout, to typed fields for its seven
 * TextViews. inflate builds the view tree and hands it to bind. bind looks up every required child
 * by id and throws a NullPointerException naming the first one that is absent. The resulting
 * object keeps the views for callers to read through its public fields and getRoot.
 */
package de.norvoria.fdroidbuildstatus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.norvoria.fdroidbuildstatus.R;

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView aboutInfo;

  @NonNull
  public final TextView aboutLastUpdateBuildLabel;

  @NonNull
  public final TextView aboutLastUpdateBuildText;

  @NonNull
  public final TextView aboutLastUpdateRunningLabel;

  @NonNull
  public final TextView aboutLastUpdateRunningText;

  @NonNull
  public final TextView aboutVersionLabel;

  @NonNull
  public final TextView aboutVersionText;

  private ActivityAboutBinding(@NonNull RelativeLayout rootView, @NonNull TextView aboutInfo,
      @NonNull TextView aboutLastUpdateBuildLabel, @NonNull TextView aboutLastUpdateBuildText,
      @NonNull TextView aboutLastUpdateRunningLabel,
      @NonNull TextView aboutLastUpdateRunningText, @NonNull TextView aboutVersionLabel,
      @NonNull TextView aboutVersionText) {
    this.rootView = rootView;
    this.aboutInfo = aboutInfo;
    this.aboutLastUpdateBuildLabel = aboutLastUpdateBuildLabel;
    this.aboutLastUpdateBuildText = aboutLastUpdateBuildText;
    this.aboutLastUpdateRunningLabel = aboutLastUpdateRunningLabel;
    this.aboutLastUpdateRunningText = aboutLastUpdateRunningText;
    this.aboutVersionLabel = aboutVersionLabel;
    this.aboutVersionText = aboutVersionText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since parent.addView is called on it;
   * the one-argument overload passes null and false, so it never attaches.
   */
  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and then calling addView separately still lets parent
    // supply layout params, while keeping the inflated root, not the parent, as the value handed
    // to bind.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its id in id, so a break out of this block leaves id naming the
    // view that was absent; e.g. if about_version_label is missing, the first five lookups succeed
    // and the error names about_version_label.
    missingId: {
      id = R.id.about_info;
      TextView aboutInfo = ViewBindings.findChildViewById(rootView, id);
      if (aboutInfo == null) {
        break missingId;
      }

      id = R.id.about_last_update_build_label;
      TextView aboutLastUpdateBuildLabel = ViewBindings.findChildViewById(rootView, id);
      if (aboutLastUpdateBuildLabel == null) {
        break missingId;
      }

      id = R.id.about_last_update_build_text;
      TextView aboutLastUpdateBuildText = ViewBindings.findChildViewById(rootView, id);
      if (aboutLastUpdateBuildText == null) {
        break missingId;
      }

      id = R.id.about_last_update_running_label;
      TextView aboutLastUpdateRunningLabel = ViewBindings.findChildViewById(rootView, id);
      if (aboutLastUpdateRunningLabel == null) {
        break missingId;
      }

      id = R.id.about_last_update_running_text;
      TextView aboutLastUpdateRunningText = ViewBindings.findChildViewById(rootView, id);
      if (aboutLastUpdateRunningText == null) {
        break missingId;
      }

      id = R.id.about_version_label;
      TextView aboutVersionLabel = ViewBindings.findChildViewById(rootView, id);
      if (aboutVersionLabel == null) {
        break missingId;
      }

      id = R.id.about_version_text;
      TextView aboutVersionText = ViewBindings.findChildViewById(rootView, id);
      if (aboutVersionText == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ActivityAboutBinding((RelativeLayout) rootView, aboutInfo,
          aboutLastUpdateBuildLabel, aboutLastUpdateBuildText, aboutLastUpdateRunningLabel,
          aboutLastUpdateRunningText, aboutVersionLabel, aboutVersionText);
    }
    // Reached only through a break, so id is the failing lookup's id here.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the full name, e.g. "de.norvoria.fdroidbuildstatus:id/about_info",
    // rather than the bare integer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
