/*
 * Binds the activity_legend layout, rooted in a LinearLayout, to its single icons ListView;
 * inflate creates the tree and bind looks up the list, throwing a NullPointerException with the
 * resource name when it is absent.
 */
package de.norvoria.fdroidbuildstatus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.norvoria.fdroidbuildstatus.R;

public final class ActivityLegendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView iconsList;

  private ActivityLegendBinding(@NonNull LinearLayout rootView, @NonNull ListView iconsList) {
    this.rootView = rootView;
    this.iconsList = iconsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLegendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLegendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent is needed when attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_legend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLegendBinding bind(@NonNull View rootView) {
    // With only one required view there is no labeled block; the check and throw happen inline.
    int id = R.id.icons_list;
    ListView iconsList = ViewBindings.findChildViewById(rootView, id);
    if (iconsList == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new ActivityLegendBinding((LinearLayout) rootView, iconsList);
  }
}
