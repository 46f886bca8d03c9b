/*
 * Binds the activity_detail layout, rooted in a CoordinatorLayout, to its builds list, content
 * view, optional DetailsMetadataView, progress bar and toolbar. bind resolves every child by id. A
 * missing required view makes it throw a NullPointerException naming the first one absent, while
 * metadata is left null when absent, so callers must check it before use.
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

import de.norvoria.fdroidbuildstatus.DetailsMetadataView;
import de.norvoria.fdroidbuildstatus.R;

public final class ActivityDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ListView builds;

  @NonNull
  public final View content;

  @NonNull
  public final CoordinatorLayout contentMain;

  /**
   * Null whenever the inflated layout holds no view with the metadata id; every other field is
   * non-null after bind.
   */
  @Nullable
  public final DetailsMetadataView metadata;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialToolbar topAppBar;

  private ActivityDetailBinding(@NonNull CoordinatorLayout rootView, @NonNull ListView builds,
      @NonNull View content, @NonNull CoordinatorLayout contentMain,
      @Nullable DetailsMetadataView metadata, @NonNull ProgressBar progressBar,
      @NonNull MaterialToolbar topAppBar) {
    this.rootView = rootView;
    this.builds = builds;
    this.content = content;
    this.contentMain = contentMain;
    this.metadata = metadata;
    this.progressBar = progressBar;
    this.topAppBar = topAppBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, a null parent fails at addView; the one-argument inflate avoids
    // that by passing null and false.
    View root = inflater.inflate(R.layout.activity_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On a break, id still holds the id of the required view whose lookup returned null, which the
    // code after the block turns into a resource name.
    missingId: {
      id = R.id.builds;
      ListView builds = ViewBindings.findChildViewById(rootView, id);
      if (builds == null) {
        break missingId;
      }

      id = R.id.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // contentMain is the root itself, the same object as rootView, so it takes no lookup.
      CoordinatorLayout contentMain = (CoordinatorLayout) rootView;

      // The metadata view is optional in this layout
      DetailsMetadataView metadata = ViewBindings.findChildViewById(rootView, R.id.metadata);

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

      return new ActivityDetailBinding((CoordinatorLayout) rootView, builds, content, contentMain,
          metadata, progressBar, topAppBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
