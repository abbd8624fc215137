/*
 * Binds the level child layout, whose only required child is a RecyclerView, to a typed holder.
 * inflate creates the layout, and bind checks that the list exists before wrapping it together
 * with its LinearLayout root.
 */
package com.dt.dhoom11.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dt.dhoom11.R;

public final class LevelChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView levellistchild;

  private LevelChildBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView levellistchild) {
    this.rootView = rootView;
    this.levellistchild = levellistchild;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the parent only shapes the root's layout parameters, and the
    // caller must add getRoot() to a container itself.
    View root = inflater.inflate(R.layout.level_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LevelChildBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup the error path can only ever report levellistchild, since id is set to
    // it just before.
    missingId: {
      id = R.id.levellistchild;
      RecyclerView levellistchild = ViewBindings.findChildViewById(rootView, id);
      if (levellistchild == null) {
        break missingId;
      }

      return new LevelChildBinding((LinearLayout) rootView, levellistchild);
    }
    // Converts the ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
