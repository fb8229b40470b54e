/*
 * Gives typed access to the recipe row: author and name text plus the favourite, icon and
 * new-recipe images. Its fields use the plain platform TextView and ImageView types. inflate
 * builds R.layout.item_recipe and passes it to bind. bind checks five ids in order and either
 * returns an immutable holder or throws, naming the first missing id.
 */
package co.mirafen.morning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.mirafen.morning.R;

public final class ItemRecipeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView author;

  @NonNull
  public final ImageView favourite;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  /**
   * Bound from the id new_recipe; the field name is its camelCase form.
   */
  @NonNull
  public final ImageView newRecipe;

  /**
   * Called only from bind, after all five views have been found.
   */
  private ItemRecipeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView author,
      @NonNull ImageView favourite, @NonNull ImageView icon, @NonNull TextView name,
      @NonNull ImageView newRecipe) {
    this.rootView = rootView;
    this.author = author;
    this.favourite = favourite;
    this.icon = icon;
    this.name = name;
    this.newRecipe = newRecipe;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecipeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not turned into layout params at
    // inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the attach decision stays with attachToParent.
    View root = inflater.inflate(R.layout.item_recipe, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecipeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Order is author, favourite, icon, name, new_recipe. When several are missing, only the
    // earliest in that order is named.
    missingId: {
      id = R.id.author;
      TextView author = ViewBindings.findChildViewById(rootView, id);
      if (author == null) {
        break missingId;
      }

      id = R.id.favourite;
      ImageView favourite = ViewBindings.findChildViewById(rootView, id);
      if (favourite == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.new_recipe;
      ImageView newRecipe = ViewBindings.findChildViewById(rootView, id);
      if (newRecipe == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; any other type throws ClassCastException.
      return new ItemRecipeBinding((ConstraintLayout) rootView, author, favourite, icon, name,
          newRecipe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, "co.mirafen.morning:id/new_recipe" when newRecipe is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
