/*
 * Wraps the brew info dialog layout: a ConstraintLayout root holding a caption, a close button, a
 * content text and a plain View with id hyphen. inflate builds the tree from
 * R.layout.fragment_brew_info_dialog and passes the root to bind. bind resolves the four children
 * by id in order and returns the holder, or throws a NullPointerException naming the first id it
 * could not find.
 */
package co.mirafen.morning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.mirafen.morning.R;

public final class FragmentBrewInfoDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView caption;

  @NonNull
  public final AppCompatButton close;

  @NonNull
  public final TextView content;

  /**
   * Typed as a bare View, so whatever widget carries id hyphen passes the lookup without a type
   * check.
   */
  @NonNull
  public final View hyphen;

  private FragmentBrewInfoDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView caption, @NonNull AppCompatButton close, @NonNull TextView content,
      @NonNull View hyphen) {
    this.rootView = rootView;
    this.caption = caption;
    this.close = close;
    this.content = content;
    this.hyphen = hyphen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBrewInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBrewInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only lends layout params; the root joins it solely through the addView call when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_brew_info_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBrewInfoDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    missingId: {
      id = R.id.caption;
      TextView caption = ViewBindings.findChildViewById(rootView, R.id.caption);
      if (caption == null) {
        break missingId;
      }

      id = R.id.close;
      // A view with id close that is not an AppCompatButton fails this assignment with
      // ClassCastException, not with the missing-view exception.
      AppCompatButton close = ViewBindings.findChildViewById(rootView, R.id.close);
      if (close == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, R.id.content);
      if (content == null) {
        break missingId;
      }

      id = R.id.hyphen;
      View hyphen = ViewBindings.findChildViewById(rootView, R.id.hyphen);
      if (hyphen == null) {
        break missingId;
      }

      return new FragmentBrewInfoDialogBinding((ConstraintLayout) rootView, caption, close, content,
          hyphen);
    }
    // getResourceName expands the int id to its full package:type/entry form, so a missing close
    // button yields a message ending in id/close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
