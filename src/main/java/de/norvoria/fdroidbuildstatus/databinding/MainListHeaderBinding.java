/*
 * Binds the main_list_header layout, a GridLayout whose children are nineteen TextViews plus the
 * grid itself. inflate builds the tree and hands it to bind. bind takes the root as the grid,
 * looks up each TextView by ID in a fixed order, and passes all of them, with the root, to the
 * private constructor. The result is an immutable holder with every field non-null. If any text
 * view is absent, bind throws instead, naming that view's ID.
 */
package de.norvoria.fdroidbuildstatus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.norvoria.fdroidbuildstatus.R;

public final class MainListHeaderBinding implements ViewBinding {
  @NonNull
  private final GridLayout rootView;

  @NonNull
  public final GridLayout buildStatus;

  @NonNull
  public final TextView buildStatusBuilds;

  @NonNull
  public final TextView buildStatusBuildsBuild;

  @NonNull
  public final TextView buildStatusBuildsRunning;

  @NonNull
  public final TextView buildStatusBuildsUpdate;

  @NonNull
  public final TextView buildStatusEnd;

  @NonNull
  public final TextView buildStatusEndBuild;

  @NonNull
  public final TextView buildStatusEndRunning;

  @NonNull
  public final TextView buildStatusEndUpdate;

  @NonNull
  public final TextView buildStatusHeadBuild;

  @NonNull
  public final TextView buildStatusHeadRunning;

  @NonNull
  public final TextView buildStatusHeadUpdate;

  @NonNull
  public final TextView buildStatusLastModified;

  @NonNull
  public final TextView buildStatusLastModifiedBuild;

  @NonNull
  public final TextView buildStatusLastModifiedRunning;

  @NonNull
  public final TextView buildStatusLastModifiedUpdate;

  @NonNull
  public final TextView buildStatusStart;

  @NonNull
  public final TextView buildStatusStartBuild;

  @NonNull
  public final TextView buildStatusStartRunning;

  @NonNull
  public final TextView buildStatusStartUpdate;

  /**
   * Private, so instances exist only after bind has found every view. The root is passed twice,
   * once as rootView and once as buildStatus.
   */
  private MainListHeaderBinding(@NonNull GridLayout rootView, @NonNull GridLayout buildStatus,
      @NonNull TextView buildStatusBuilds, @NonNull TextView buildStatusBuildsBuild,
      @NonNull TextView buildStatusBuildsRunning, @NonNull TextView buildStatusBuildsUpdate,
      @NonNull TextView buildStatusEnd, @NonNull TextView buildStatusEndBuild,
      @NonNull TextView buildStatusEndRunning, @NonNull TextView buildStatusEndUpdate,
      @NonNull TextView buildStatusHeadBuild, @NonNull TextView buildStatusHeadRunning,
      @NonNull TextView buildStatusHeadUpdate, @NonNull TextView buildStatusLastModified,
      @NonNull TextView buildStatusLastModifiedBuild,
      @NonNull TextView buildStatusLastModifiedRunning,
      @NonNull TextView buildStatusLastModifiedUpdate, @NonNull TextView buildStatusStart,
      @NonNull TextView buildStatusStartBuild, @NonNull TextView buildStatusStartRunning,
      @NonNull TextView buildStatusStartUpdate) {
    this.rootView = rootView;
    this.buildStatus = buildStatus;
    this.buildStatusBuilds = buildStatusBuilds;
    this.buildStatusBuildsBuild = buildStatusBuildsBuild;
    this.buildStatusBuildsRunning = buildStatusBuildsRunning;
    this.buildStatusBuildsUpdate = buildStatusBuildsUpdate;
    this.buildStatusEnd = buildStatusEnd;
    this.buildStatusEndBuild = buildStatusEndBuild;
    this.buildStatusEndRunning = buildStatusEndRunning;
    this.buildStatusEndUpdate = buildStatusEndUpdate;
    this.buildStatusHeadBuild = buildStatusHeadBuild;
    this.buildStatusHeadRunning = buildStatusHeadRunning;
    this.buildStatusHeadUpdate = buildStatusHeadUpdate;
    this.buildStatusLastModified = buildStatusLastModified;
    this.buildStatusLastModifiedBuild = buildStatusLastModifiedBuild;
    this.buildStatusLastModifiedRunning = buildStatusLastModifiedRunning;
    this.buildStatusLastModifiedUpdate = buildStatusLastModifiedUpdate;
    this.buildStatusStart = buildStatusStart;
    this.buildStatusStartBuild = buildStatusStartBuild;
    this.buildStatusStartRunning = buildStatusStartRunning;
    this.buildStatusStartUpdate = buildStatusStartUpdate;
  }

  @Override
  @NonNull
  public GridLayout getRoot() {
    // Typed as GridLayout so callers can use grid methods on the root without a cast.
    return rootView;
  }

  @NonNull
  public static MainListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the header root gets no layout params from the inflater, so its
    // layout_ attributes are lost until it is added to a parent that supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the header root itself, never the
    // parent. The parent is only used for layout params, and the root is attached by hand below. A
    // true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.main_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so a tree made in either way passes the same checks.
    return bind(root);
  }

  @NonNull
  public static MainListHeaderBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Cast before any id is set and outside the null checks: a root that is not a GridLayout
      // fails right here with ClassCastException, and no missing-view message is built.
      GridLayout buildStatus = (GridLayout) rootView;

      // From here, id is set before each lookup, so it holds a value at every break and the code
      // after the block can always read it.
      id = R.id.build_status_builds;
      TextView buildStatusBuilds = ViewBindings.findChildViewById(rootView, id);
      if (buildStatusBuilds == null) {
        break missingId;
      }

      id = R.id.build_status_builds_build;
      TextView buildStatusBuildsBuild = ViewBindings.findChildViewById(rootView, id);
      if (buildStatusBuildsBuild == null) {
        break missingId;
      }

      id = R.id.build_status_builds_running;
      TextView buildStatusBuildsRunning = ViewBindings.findChildViewById(rootView, id);
      if (buildStatusBuildsRunning == null) {
        break missingId;
      }

      id = R.id.build_status_builds_update;
      TextView buildStatusBuildsUpdate = ViewBindings.findChildViewById(rootView, id);
      if (buildStatusBuildsUpdate == null) {
        break missingId;
      }

      id = R.id.build_status_end;
      TextView buildStatusEnd = ViewBindings.findChildViewById(rootView, id);
      if (buildStatusEnd == null) {
        break missingId;
      }

      id = R.id.build_status_end_build;
      TextView buildStatusEndBuild = ViewBindings.findChildViewById(rootView, id);
      if (buildStatusEndBuild == null) {
        break missingId;
      }

      id = R.id.build_status_end_running;
      TextView buildStatusEndRunning = ViewBindings.findChildViewById(rootView, id);
      if (buildStatusEndRunning == null) {
        break missingId;
      }

      id = R.id.build_status_end_update;
      TextView buildStatusEndUpdate = ViewBindings.findChildViewById(rootView, id);
      if (buildStatusEndUpdate == null) {
        break missingId;
      }

      // The head group starts with its _build variant because no plain build_status_head view is
      // looked up. The lookups run in alphabetical order by field, so if both head_build and start
      // are missing, build_status_head_build is the one reported.
      id = R.id.build_status_head_build;
      TextView buildStatusHeadBuild = ViewBindings.findChildViewById(rootView, id);
      if (buildStatusHeadBuild == null) {
        break missingId;
      }

      id = R.id.build_status_head_running;
      TextView buildStatusHeadRunning = ViewBindings.findChildViewById(rootView, id);
      if (buildStatusHeadRunning == null) {
        break missingId;
      }

      id = R.id.build_status_head_update;
      TextView buildStatusHeadUpdate = ViewBindings.findChildViewById(rootView, id);
      if (buildStatusHeadUpdate == null) {
        break missingId;
      }

      id = R.id.build_status_last_modified;
      TextView buildStatusLastModified = ViewBindings.findChildViewById(rootView, id);
      if (buildStatusLastModified == null) {
        break missingId;
      }

      id = R.id.build_status_last_modified_build;
      TextView buildStatusLastModifiedBuild = ViewBindings.findChildViewById(rootView, id);
      if (buildStatusLastModifiedBuild == null) {
        break missingId;
      }

      id = R.id.build_status_last_modified_running;
      TextView buildStatusLastModifiedRunning = ViewBindings.findChildViewById(rootView, id);
      if (buildStatusLastModifiedRunning == null) {
        break missingId;
      }

      id = R.id.build_status_last_modified_update;
      TextView buildStatusLastModifiedUpdate = ViewBindings.findChildViewById(rootView, id);
      if (buildStatusLastModifiedUpdate == null) {
        break missingId;
      }

      id = R.id.build_status_start;
      TextView buildStatusStart = ViewBindings.findChildViewById(rootView, id);
      if (buildStatusStart == null) {
        break missingId;
      }

      id = R.id.build_status_start_build;
      TextView buildStatusStartBuild = ViewBindings.findChildViewById(rootView, id);
      if (buildStatusStartBuild == null) {
        break missingId;
      }

      id = R.id.build_status_start_running;
      TextView buildStatusStartRunning = ViewBindings.findChildViewById(rootView, id);
      if (buildStatusStartRunning == null) {
        break missingId;
      }

      id = R.id.build_status_start_update;
      TextView buildStatusStartUpdate = ViewBindings.findChildViewById(rootView, id);
      if (buildStatusStartUpdate == null) {
        break missingId;
      }

      // Reached only when none of the nineteen lookups broke out. The second cast repeats the one
      // in buildStatus above, so it cannot fail once that one has succeeded.
      return new MainListHeaderBinding((GridLayout) rootView, buildStatus, buildStatusBuilds,
          buildStatusBuildsBuild, buildStatusBuildsRunning, buildStatusBuildsUpdate,
          buildStatusEnd, buildStatusEndBuild, buildStatusEndRunning, buildStatusEndUpdate,
          buildStatusHeadBuild, buildStatusHeadRunning, buildStatusHeadUpdate,
          buildStatusLastModified, buildStatusLastModifiedBuild, buildStatusLastModifiedRunning,
          buildStatusLastModifiedUpdate, buildStatusStart, buildStatusStartBuild,
          buildStatusStartRunning, buildStatusStartUpdate);
    }
    // Runs only after a break. id names the first lookup that returned null, and getResourceName
    // maps that int back to its resource name. For example, a header lacking only
    // build_status_end_running yields a message ending in that ID's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
