/*
 * Gives typed access to the views of the build-log type dialog: a RelativeLayout root holding a
 * check box, a button container and two image buttons. inflate loads the layout and delegates to
 * bind, which resolves the four children in a fixed order. A binding is returned only once all
 * four are found; the first missing view stops the search and raises an exception that names it.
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

public final class DialogBuildlogTypeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox always;

  @NonNull
  public final LinearLayout buttons;

  @NonNull
  public final ImageButton gz;

  @NonNull
  public final ImageButton log;

  private DialogBuildlogTypeBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox always,
      @NonNull LinearLayout buttons, @NonNull ImageButton gz, @NonNull ImageButton log) {
    this.rootView = rootView;
    this.always = always;
    this.buttons = buttons;
    this.gz = gz;
    this.log = log;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBuildlogTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment, so the root carries no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBuildlogTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached by the inflater itself; the branch below attaches it only on
    // request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_buildlog_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBuildlogTypeBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the exception can name the missing view.
    int id;
    missingId: {
      // Lookups run as always, buttons, gz, log, so when several views are missing only the first
      // in that order is reported.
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

      id = R.id.gz;
      ImageButton gz = ViewBindings.findChildViewById(rootView, id);
      if (gz == null) {
        break missingId;
      }

      id = R.id.log;
      ImageButton log = ViewBindings.findChildViewById(rootView, id);
      if (log == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new DialogBuildlogTypeBinding((RelativeLayout) rootView, always, buttons, gz, log);
    }
    // id names whichever lookup came back null, turned into a readable resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
