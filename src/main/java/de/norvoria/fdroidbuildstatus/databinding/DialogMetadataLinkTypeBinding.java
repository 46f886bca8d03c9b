/*
 * Binds the metadata link type dialog layout: a RelativeLayout root with a check box, a button
 * container and two image buttons. inflate loads the layout and passes the root to bind. bind
 * checks the four children one by one and builds the binding only when every one is present.
 * Otherwise it throws with the name of the first view it could not find, so the public fields are
 * never null on a returned binding.
 */
package de.norvoria.fdroidbuildstatus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.norvoria.fdroidbuildstatus.R;

public final class DialogMetadataLinkTypeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox always;

  @NonNull
  public final LinearLayout buttons;

  @NonNull
  public final ImageButton gitlab;

  @NonNull
  public final ImageButton yaml;

  private DialogMetadataLinkTypeBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox always,
      @NonNull LinearLayout buttons, @NonNull ImageButton gitlab, @NonNull ImageButton yaml) {
    this.rootView = rootView;
    this.always = always;
    this.buttons = buttons;
    this.gitlab = gitlab;
    this.yaml = yaml;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMetadataLinkTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment; the root is returned unattached and without
    // container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMetadataLinkTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view; parent, if given, only supplies layout
    // parameters, and attaching happens below when requested.
    View root = inflater.inflate(R.layout.dialog_metadata_link_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMetadataLinkTypeBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the exception can name the missing view.
    int id;
    missingId: {
      // Order matters for error reporting: if both always and yaml are absent, the exception names
      // always, since the search stops at the first miss.
      id = R.id.always;
      CheckBox always = ViewBindings.findChildViewById(rootView, id);
      if (always == null) {
        break missingId;
      }

      id = R.id.buttons;
      LinearLayout buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.gitlab;
      ImageButton gitlab = ViewBindings.findChildViewById(rootView, id);
      if (gitlab == null) {
        break missingId;
      }

      id = R.id.yaml;
      ImageButton yaml = ViewBindings.findChildViewById(rootView, id);
      if (yaml == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout at the layout root, otherwise ClassCastException is
      // thrown.
      return new DialogMetadataLinkTypeBinding((RelativeLayout) rootView, always, buttons, gitlab,
          yaml);
    }
    // id holds the ID of the lookup that failed, so the message names that exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
