/*
 * Binds the log line item layout, which consists of a single TextView root and nothing else. bind
 * skips any child search: it casts the root view and keeps that one object as both getRoot's
 * result and the public logLine field.
 */
package de.norvoria.fdroidbuildstatus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.norvoria.fdroidbuildstatus.R;

public final class ItemLoglineBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView logLine;

  private ItemLoglineBinding(@NonNull TextView rootView, @NonNull TextView logLine) {
    this.rootView = rootView;
    this.logLine = logLine;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoglineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoglineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_logline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoglineBinding bind(@NonNull View rootView) {
    // @NonNull is only an annotation, so a null root is rejected here explicitly with the
    // parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // logLine and the root are the same view, so any change made through logLine also changes what
    // getRoot returns.
    TextView logLine = (TextView) rootView;

    return new ItemLoglineBinding((TextView) rootView, logLine);
  }
}
