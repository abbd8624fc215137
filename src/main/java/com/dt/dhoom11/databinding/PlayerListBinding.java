/*
 * Binds the player_list layout, exposing ten required child views, among them a CircleImageView
 * and an ImageView, alongside its LinearLayout root. Callers get an instance from inflate or from
 * bind on a view they already hold. inflate inflates detached, optionally attaches to a parent,
 * and then binds. bind resolves each id in declared order and builds the binding through the
 * private constructor only when all are present; otherwise it throws, naming the first missing id.
 */
package com.dt.dhoom11.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dt.dhoom11.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class PlayerListBinding implements ViewBinding {
  /**
   * Every other field was found beneath this view, so all of them belong to the same inflated
   * tree.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView credit;

  @NonNull
  public final TextView lastMatch;

  @NonNull
  public final LinearLayout mainLayout;

  /**
   * Type from the de.hdodenhof circleimageview library; the view with id playerImage must be of
   * that class, or bind fails with ClassCastException.
   */
  @NonNull
  public final CircleImageView playerImage;

  @NonNull
  public final TextView playerName;

  @NonNull
  public final TextView point;

  @NonNull
  public final TextView selPer;

  @NonNull
  public final ImageView select;

  @NonNull
  public final TextView selectedBy;

  @NonNull
  public final TextView teamName;

  /**
   * Only bind calls this, after its null checks, so all ten fields are non-null for the object's
   * whole life.
   */
  private PlayerListBinding(@NonNull LinearLayout rootView, @NonNull TextView credit,
      @NonNull TextView lastMatch, @NonNull LinearLayout mainLayout,
      @NonNull CircleImageView playerImage, @NonNull TextView playerName, @NonNull TextView point,
      @NonNull TextView selPer, @NonNull ImageView select, @NonNull TextView selectedBy,
      @NonNull TextView teamName) {
    this.rootView = rootView;
    this.credit = credit;
    this.lastMatch = lastMatch;
    this.mainLayout = mainLayout;
    this.playerImage = playerImage;
    this.playerName = playerName;
    this.point = point;
    this.selPer = selPer;
    this.select = select;
    this.selectedBy = selectedBy;
    this.teamName = teamName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's XML layout params are not applied until a container supplies
    // its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the inflated root. The manual addView that
    // follows does the attaching and requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.player_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Ten lookups share one exit: a null result breaks here with id left at the failing view. For
    // example, if select and teamName were both missing, the message would name select.
    missingId: {
      id = R.id.credit;
      TextView credit = ViewBindings.findChildViewById(rootView, id);
      if (credit == null) {
        break missingId;
      }

      id = R.id.lastMatch;
      TextView lastMatch = ViewBindings.findChildViewById(rootView, id);
      if (lastMatch == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      // This LinearLayout is distinct from rootView, because the lookup searches only the root's
      // children and their descendants.
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.playerImage;
      CircleImageView playerImage = ViewBindings.findChildViewById(rootView, id);
      if (playerImage == null) {
        break missingId;
      }

      id = R.id.playerName;
      TextView playerName = ViewBindings.findChildViewById(rootView, id);
      if (playerName == null) {
        break missingId;
      }

      id = R.id.point;
      TextView point = ViewBindings.findChildViewById(rootView, id);
      if (point == null) {
        break missingId;
      }

      id = R.id.selPer;
      TextView selPer = ViewBindings.findChildViewById(rootView, id);
      if (selPer == null) {
        break missingId;
      }

      id = R.id.select;
      ImageView select = ViewBindings.findChildViewById(rootView, id);
      if (select == null) {
        break missingId;
      }

      id = R.id.selectedBy;
      TextView selectedBy = ViewBindings.findChildViewById(rootView, id);
      if (selectedBy == null) {
        break missingId;
      }

      id = R.id.teamName;
      TextView teamName = ViewBindings.findChildViewById(rootView, id);
      if (teamName == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout here, so binding a view of any other class throws
      // ClassCastException.
      return new PlayerListBinding((LinearLayout) rootView, credit, lastMatch, mainLayout,
          playerImage, playerName, point, selPer, select, selectedBy, teamName);
    }
    // Converts the failing id to its resource name so the exception message identifies the view
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
