/*
 * Wraps a row layout that is a bare FrameLayout with no child views to reach, so the holder
 * carries only its root. inflate builds R.layout.item_recent_recipe_space and passes it to bind,
 * which does no lookups and only checks and casts the root.
 */
package co.mirafen.morning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import co.mirafen.morning.R;

public final class ItemRecentRecipeSpaceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemRecentRecipeSpaceBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecentRecipeSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecentRecipeSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recent_recipe_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecentRecipeSpaceBinding bind(@NonNull View rootView) {
    // No lookup touches rootView here, and casting null succeeds in Java. Without this check, a
    // null root would be stored and getRoot would return null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a FrameLayout.
    return new ItemRecentRecipeSpaceBinding((FrameLayout) rootView);
  }
}
