/*
 * Exposes four TextViews and the LinearLayout root of the player_stats_list layout as final
 * fields. Both inflate overloads funnel into bind. bind resolves each id and throws on the first
 * missing one; otherwise it builds the instance through the private constructor.
 */
package com.dt.dhoom11.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dt.dhoom11.R;

public final class PlayerStatsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field names are camel case, while the layout ids match_date and match_name use
   * underscores; bind maps R.id.match_date to this field and R.id.match_name to matchName.
   */
  @NonNull
  public final TextView matchDate;

  @NonNull
  public final TextView matchName;

  @NonNull
  public final TextView points;

  @NonNull
  public final TextView selectedBy;

  private PlayerStatsListBinding(@NonNull LinearLayout rootView, @NonNull TextView matchDate,
      @NonNull TextView matchName, @NonNull TextView points, @NonNull TextView selectedBy) {
    this.rootView = rootView;
    this.matchDate = matchDate;
    this.matchName = matchName;
    this.points = points;
    this.selectedBy = selectedBy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerStatsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerStatsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout root; a true attachToParent then needs
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.player_stats_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerStatsListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Ids are checked in the order match_date, match_name, points, selectedBy, and only the
      // first null one is reported.
      id = R.id.match_date;
      TextView matchDate = ViewBindings.findChildViewById(rootView, id);
      if (matchDate == null) {
        break missingId;
      }

      id = R.id.match_name;
      TextView matchName = ViewBindings.findChildViewById(rootView, id);
      if (matchName == null) {
        break missingId;
      }

      id = R.id.points;
      TextView points = ViewBindings.findChildViewById(rootView, id);
      if (points == null) {
        break missingId;
      }

      id = R.id.selectedBy;
      TextView selectedBy = ViewBindings.findChildViewById(rootView, id);
      if (selectedBy == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new PlayerStatsListBinding((LinearLayout) rootView, matchDate, matchName, points,
          selectedBy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, for example one ending in id/match_name when
    // that lookup failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
