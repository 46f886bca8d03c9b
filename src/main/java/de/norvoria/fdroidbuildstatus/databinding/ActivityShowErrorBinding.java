/*
 * Wraps the error-screen layout, a CoordinatorLayout holding a scroll container, an error text
 * view and a toolbar, so callers reach those views through typed public fields. Both inflate
 * overloads load the layout and pass its root to bind. bind looks up every required child by ID
 * and either builds the binding or throws, so a caller gets all the views or none. getRoot hands
 * back the layout root itself.
 */
package de.norvoria.fdroidbuildstatus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import de.norvoria.fdroidbuildstatus.R;

public final class ActivityShowErrorBinding implements ViewBinding {
  /**
   * Root of the inflated layout; it is private and reached only through getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ScrollView errorPageContainer;

  @NonNull
  public final TextView textViewError;

  @NonNull
  public final MaterialToolbar topAppBar;

  private ActivityShowErrorBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ScrollView errorPageContainer, @NonNull TextView textViewError,
      @NonNull MaterialToolbar topAppBar) {
    this.rootView = rootView;
    this.errorPageContainer = errorPageContainer;
    this.textViewError = textViewError;
    this.topAppBar = topAppBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShowErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShowErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view by hand afterwards still applies the parent's layout
    // parameters, but leaves attaching to attachToParent; when that flag is true, parent must not
    // be null.
    View root = inflater.inflate(R.layout.activity_show_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShowErrorBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the exception can name the missing view.
    int id;
    missingId: {
      id = R.id.error_page_container;
      ScrollView errorPageContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorPageContainer == null) {
        break missingId;
      }

      id = R.id.text_view_error;
      TextView textViewError = ViewBindings.findChildViewById(rootView, id);
      if (textViewError == null) {
        break missingId;
      }

      id = R.id.topAppBar;
      MaterialToolbar topAppBar = ViewBindings.findChildViewById(rootView, id);
      if (topAppBar == null) {
        break missingId;
      }

      // The cast expects the layout root to be a CoordinatorLayout; any other root type throws
      // ClassCastException here.
      return new ActivityShowErrorBinding((CoordinatorLayout) rootView, errorPageContainer,
          textViewError, topAppBar);
    }
    // Reached only after a break, with id still holding the failing lookup's ID. For example, if
    // the scroll container is found but the text view is not, id is R.id.text_view_error and its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
