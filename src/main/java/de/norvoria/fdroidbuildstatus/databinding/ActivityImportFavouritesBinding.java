/*
 * Binds the activity_import_favourites layout, rooted in a CoordinatorLayout, to its app id list,
 * select-all checkbox, content container, import button and toolbar. inflate creates the tree and
 * calls bind. bind resolves all five children by id and throws a NullPointerException naming the
 * first missing one, or returns an object exposing them as public fields.
 */
package de.norvoria.fdroidbuildstatus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import de.norvoria.fdroidbuildstatus.R;

public final class ActivityImportFavouritesBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ListView appIdList;

  @NonNull
  public final CheckBox cbSelectAll;

  /**
   * A separate child found by id, not the root; the root is the CoordinatorLayout kept in
   * rootView.
   */
  @NonNull
  public final RelativeLayout contentImportFavourites;

  @NonNull
  public final Button importButton;

  @NonNull
  public final MaterialToolbar topAppBar;

  /**
   * Private so instances come only from bind, after every view was checked for null.
   */
  private ActivityImportFavouritesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ListView appIdList, @NonNull CheckBox cbSelectAll,
      @NonNull RelativeLayout contentImportFavourites, @NonNull Button importButton,
      @NonNull MaterialToolbar topAppBar) {
    this.rootView = rootView;
    this.appIdList = appIdList;
    this.cbSelectAll = cbSelectAll;
    this.contentImportFavourites = contentImportFavourites;
    this.importButton = importButton;
    this.topAppBar = topAppBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImportFavouritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImportFavouritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below, so the returned binding always wraps the inflated root;
    // attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.activity_import_favourites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImportFavouritesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each required lookup records its id before searching, so a break leaves id naming the
    // missing view; e.g. a layout without importButton passes the first three lookups and reports
    // importButton.
    missingId: {
      id = R.id.appIdList;
      ListView appIdList = ViewBindings.findChildViewById(rootView, id);
      if (appIdList == null) {
        break missingId;
      }

      id = R.id.cbSelectAll;
      CheckBox cbSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectAll == null) {
        break missingId;
      }

      id = R.id.content_import_favourites;
      RelativeLayout contentImportFavourites = ViewBindings.findChildViewById(rootView, id);
      if (contentImportFavourites == null) {
        break missingId;
      }

      id = R.id.importButton;
      Button importButton = ViewBindings.findChildViewById(rootView, id);
      if (importButton == null) {
        break missingId;
      }

      id = R.id.topAppBar;
      MaterialToolbar topAppBar = ViewBindings.findChildViewById(rootView, id);
      if (topAppBar == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a CoordinatorLayout.
      return new ActivityImportFavouritesBinding((CoordinatorLayout) rootView, appIdList, cbSelectAll,
          contentImportFavourites, importButton, topAppBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
