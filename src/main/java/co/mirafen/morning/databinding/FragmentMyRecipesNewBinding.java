/*
 * Binds the views of the fragment_my_recipes_new layout, including a RecipeItemFilter widget and
 * four included layouts, to typed fields. inflate creates the view tree and passes its root to
 * bind. bind finds each id in field order, wraps each include in its own binding class as soon as
 * it is found, and calls the private constructor only when no view is missing. The first missing
 * id ends bind with a NullPointerException carrying its resource name.
 */
package co.mirafen.morning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.mirafen.morning.R;
import co.mirafen.morning.ui.widget.RecipeItemFilter;

public final class FragmentMyRecipesNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView amountInList;

  @NonNull
  public final ImageView divider;

  /**
   * emptyView, favoritesEmptyView and machineEmptyView are bindings of separate included layouts.
   * Each must exist in the layout when bind runs, even if it is hidden.
   */
  @NonNull
  public final ViewRecipeEmptyBinding emptyView;

  @NonNull
  public final ViewRecipeEmptyFavoritesBinding favoritesEmptyView;

  @NonNull
  public final ViewRecipeEmptyMachineNotConnectedBinding machineEmptyView;

  @NonNull
  public final ViewRecipeMultiselectBinding multiSelectInclude;

  @NonNull
  public final CardView outOfListCard;

  @NonNull
  public final AppCompatTextView outOfListTextView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as the app's own RecipeItemFilter, so the view under rif_view must be that class or a
   * subclass.
   */
  @NonNull
  public final RecipeItemFilter rifView;

  @NonNull
  public final View view;

  /**
   * Private. Its parameter order matches the field order and the call in bind, and all three must
   * stay in step when a view is added or removed.
   */
  private FragmentMyRecipesNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView amountInList, @NonNull ImageView divider,
      @NonNull ViewRecipeEmptyBinding emptyView,
      @NonNull ViewRecipeEmptyFavoritesBinding favoritesEmptyView,
      @NonNull ViewRecipeEmptyMachineNotConnectedBinding machineEmptyView,
      @NonNull ViewRecipeMultiselectBinding multiSelectInclude, @NonNull CardView outOfListCard,
      @NonNull AppCompatTextView outOfListTextView, @NonNull RecyclerView recyclerView,
      @NonNull RecipeItemFilter rifView, @NonNull View view) {
    this.rootView = rootView;
    this.amountInList = amountInList;
    this.divider = divider;
    this.emptyView = emptyView;
    this.favoritesEmptyView = favoritesEmptyView;
    this.machineEmptyView = machineEmptyView;
    this.multiSelectInclude = multiSelectInclude;
    this.outOfListCard = outOfListCard;
    this.outOfListTextView = outOfListTextView;
    this.recyclerView = recyclerView;
    this.rifView = rifView;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyRecipesNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyRecipesNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. Attaching is done below, so
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_my_recipes_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyRecipesNewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on a missing view so the exception can name its id.
    int id;
    missingId: {
      id = R.id.amountInList;
      AppCompatTextView amountInList = ViewBindings.findChildViewById(rootView, id);
      if (amountInList == null) {
        break missingId;
      }

      id = R.id.divider;
      ImageView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      ViewRecipeEmptyBinding binding_emptyView = ViewRecipeEmptyBinding.bind(emptyView);

      id = R.id.favorites_empty_view;
      View favoritesEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (favoritesEmptyView == null) {
        break missingId;
      }
      ViewRecipeEmptyFavoritesBinding binding_favoritesEmptyView = ViewRecipeEmptyFavoritesBinding.bind(favoritesEmptyView);

      id = R.id.machine_empty_view;
      View machineEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (machineEmptyView == null) {
        break missingId;
      }
      // The included layout's root is looked up as a plain View and then wrapped, so its own class
      // under machine_empty_view does not matter to this lookup.
      ViewRecipeEmptyMachineNotConnectedBinding binding_machineEmptyView = ViewRecipeEmptyMachineNotConnectedBinding.bind(machineEmptyView);

      id = R.id.multiSelectInclude;
      View multiSelectInclude = ViewBindings.findChildViewById(rootView, id);
      if (multiSelectInclude == null) {
        break missingId;
      }
      ViewRecipeMultiselectBinding binding_multiSelectInclude = ViewRecipeMultiselectBinding.bind(multiSelectInclude);

      id = R.id.outOfListCard;
      CardView outOfListCard = ViewBindings.findChildViewById(rootView, id);
      if (outOfListCard == null) {
        break missingId;
      }

      id = R.id.outOfListTextView;
      AppCompatTextView outOfListTextView = ViewBindings.findChildViewById(rootView, id);
      if (outOfListTextView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rif_view;
      // findChildViewById returns the view as the assigned type, so a view of another class under
      // rif_view fails with ClassCastException instead of reaching the null check.
      RecipeItemFilter rifView = ViewBindings.findChildViewById(rootView, id);
      if (rifView == null) {
        break missingId;
      }

      id = R.id.view;
      // The field named view is typed as plain View, so any kind of view under R.id.view passes.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. The cast is made only after all eleven lookups
      // succeed.
      return new FragmentMyRecipesNewBinding((ConstraintLayout) rootView, amountInList, divider,
          binding_emptyView, binding_favoritesEmptyView, binding_machineEmptyView,
          binding_multiSelectInclude, outOfListCard, outOfListTextView, recyclerView, rifView, view);
    }
    // id holds the value set before the failed lookup, so the message names that view, for example
    // "co.mirafen.morning:id/divider".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
