/*
 * Wraps the root of the view_recipe_empty_favorites layout as a LinearLayoutCompat, binding no
 * child views, so getRoot returns the only view it holds.
 */
package co.mirafen.morning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import co.mirafen.morning.R;

public final class ViewRecipeEmptyFavoritesBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  private ViewRecipeEmptyFavoritesBinding(@NonNull LinearLayoutCompat rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecipeEmptyFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRecipeEmptyFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent, if given, only supplies layout params, and the
    // later addView makes attaching a separate step that needs parent to be non-null.
    View root = inflater.inflate(R.layout.view_recipe_empty_favorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecipeEmptyFavoritesBinding bind(@NonNull View rootView) {
    // Checks null explicitly so a null root fails with the message rootView rather than at the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewRecipeEmptyFavoritesBinding((LinearLayoutCompat) rootView);
  }
}
