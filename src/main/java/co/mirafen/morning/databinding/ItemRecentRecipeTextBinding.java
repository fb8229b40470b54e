/*
 * Gives typed access to a text row whose FrameLayout root holds a single text view. inflate builds
 * R.layout.item_recent_recipe_text, attaches it only on request, and passes it to bind. bind finds
 * the time view by id and either returns a holder for the root and that view or throws, naming the
 * missing id.
 */
package co.mirafen.morning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.mirafen.morning.R;

public final class ItemRecentRecipeTextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The only child the holder exposes; bind fails if the layout lacks it.
   */
  @NonNull
  public final AppCompatTextView time;

  private ItemRecentRecipeTextBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView time) {
    this.rootView = rootView;
    this.time = time;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecentRecipeTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecentRecipeTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; attaching happens below when attachToParent is true.
    View root = inflater.inflate(R.layout.item_recent_recipe_text, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecentRecipeTextBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // With a single lookup, any break always means the time view was not found.
    missingId: {
      id = R.id.time;
      AppCompatTextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout.
      return new ItemRecentRecipeTextBinding((FrameLayout) rootView, time);
    }
    // For example "co.mirafen.morning:id/time".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
