/*
 * Inflates the fragment_scorecard layout and binds its FrameLayout root together with one
 * ExpandableListView. The inflate overloads create the view tree and pass it to bind. bind looks
 * up listScorecard under the root and throws with that id's resource name if it is absent.
 */
package com.dt.dhoom11.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dt.dhoom11.R;

public final class FragmentScorecardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * An ExpandableListView groups rows under collapsible group headers and takes an
   * ExpandableListAdapter rather than a plain list adapter.
   */
  @NonNull
  public final ExpandableListView listScorecard;

  private FragmentScorecardBinding(@NonNull FrameLayout rootView,
      @NonNull ExpandableListView listScorecard) {
    this.rootView = rootView;
    this.listScorecard = listScorecard;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScorecardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScorecardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_scorecard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScorecardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.listScorecard;
      ExpandableListView listScorecard = ViewBindings.findChildViewById(rootView, id);
      if (listScorecard == null) {
        break missingId;
      }

      // Reached only when listScorecard was found. The root is cast to FrameLayout, so the layout
      // must keep a FrameLayout as its top element.
      return new FragmentScorecardBinding((FrameLayout) rootView, listScorecard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
