/*
 * Binds the activity_buildlog layout, rooted in a CoordinatorLayout, to its build-log ListView,
 * progress bar and top toolbar. inflate creates the tree and passes it to bind. bind resolves the
 * three required children by id and throws a NullPointerException naming the first one missing;
 * otherwise it returns an object holding them.
 */
package de.norvoria.fdroidbuildstatus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import de.norvoria.fdroidbuildstatus.R;

public final class ActivityBuildlogBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ListView buildLog;

  /**
   * Same object as rootView: bind takes it from the root itself rather than from a lookup.
   */
  @NonNull
  public final CoordinatorLayout contentMain;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialToolbar topAppBar;

  private ActivityBuildlogBinding(@NonNull CoordinatorLayout rootView, @NonNull ListView buildLog,
      @NonNull CoordinatorLayout contentMain, @NonNull ProgressBar progressBar,
      @NonNull MaterialToolbar topAppBar) {
    this.rootView = rootView;
    this.buildLog = buildLog;
    this.contentMain = contentMain;
    this.progressBar = progressBar;
    this.topAppBar = topAppBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBuildlogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBuildlogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, if given, only supplies layout params here; attachment happens in the addView call
    // below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_buildlog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBuildlogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each required lookup so that after a break it identifies which view was
    // missing, for the message built after the block.
    missingId: {
      id = R.id.build_log;
      ListView buildLog = ViewBindings.findChildViewById(rootView, id);
      if (buildLog == null) {
        break missingId;
      }

      // contentMain is the root view itself, so it needs no lookup or null check; a root of
      // another type fails this cast with ClassCastException.
      CoordinatorLayout contentMain = (CoordinatorLayout) rootView;

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.topAppBar;
      MaterialToolbar topAppBar = ViewBindings.findChildViewById(rootView, id);
      if (topAppBar == null) {
        break missingId;
      }

      return new ActivityBuildlogBinding((CoordinatorLayout) rootView, buildLog, contentMain,
          progressBar, topAppBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
