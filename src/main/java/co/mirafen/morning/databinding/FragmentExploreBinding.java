/*
 * Collects typed references to the children of the fragment_explore layout, including a nested
 * binding for an included sub-layout. Either inflate overload inflates the layout and calls bind,
 * which looks up each required child under the root, wraps the included view in
 * ViewRecipeMultiselectBinding, and passes everything to the private constructor. A missing child
 * stops the lookups and raises a NullPointerException naming its id. The root CoordinatorLayout is
 * stored twice, as rootView and as coordinatorLayout.
 */
package co.mirafen.morning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.mirafen.morning.R;
import co.mirafen.morning.ui.widget.RecipeItemFilterWithCounter;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class FragmentExploreBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final RecyclerView bannerRecyclerView;

  @NonNull
  public final RecyclerView chipsRecyclerView;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  /**
   * Same object as rootView; bind fills both from the root rather than from a child lookup.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ImageView divider;

  /**
   * Holds a binding object, not a View, so the included layout's own children are reached through
   * it.
   */
  @NonNull
  public final ViewRecipeMultiselectBinding multiSelectInclude;

  @NonNull
  public final LinearLayout noSearchResultView;

  @NonNull
  public final RecyclerView reasterRecyclerView;

  @NonNull
  public final RecipeItemFilterWithCounter rifView;

  @NonNull
  public final ImageView scanIcon;

  @NonNull
  public final TextView searchField;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvRecipesCount;

  /**
   * Stores the references only; bind, its one caller, has already checked every child for null.
   */
  private FragmentExploreBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull RecyclerView bannerRecyclerView,
      @NonNull RecyclerView chipsRecyclerView,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull ImageView divider,
      @NonNull ViewRecipeMultiselectBinding multiSelectInclude,
      @NonNull LinearLayout noSearchResultView, @NonNull RecyclerView reasterRecyclerView,
      @NonNull RecipeItemFilterWithCounter rifView, @NonNull ImageView scanIcon,
      @NonNull TextView searchField, @NonNull Toolbar toolbar, @NonNull TextView tvRecipesCount) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bannerRecyclerView = bannerRecyclerView;
    this.chipsRecyclerView = chipsRecyclerView;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.divider = divider;
    this.multiSelectInclude = multiSelectInclude;
    this.noSearchResultView = noSearchResultView;
    this.reasterRecyclerView = reasterRecyclerView;
    this.rifView = rifView;
    this.scanIcon = scanIcon;
    this.searchField = searchField;
    this.toolbar = toolbar;
    this.tvRecipesCount = tvRecipesCount;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExploreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExploreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout params only; false keeps the returned view as the layout
    // root, so bind receives that root.
    View root = inflater.inflate(R.layout.fragment_explore, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow alphabetical field order, so with both divider and toolbar missing, the message
   * names divider.
   */
  @NonNull
  public static FragmentExploreBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.banner_recycler_view;
      RecyclerView bannerRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerRecyclerView == null) {
        break missingId;
      }

      id = R.id.chips_recycler_view;
      RecyclerView chipsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (chipsRecyclerView == null) {
        break missingId;
      }

      id = R.id.collapsingToolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      // The root itself is used here, with no lookup and no null check, so this step can never
      // break out; the cast fails with ClassCastException if the root is another class.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.divider;
      ImageView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.multiSelectInclude;
      // The included layout's root is found as a plain View first, so a missing include is
      // reported by its multiSelectInclude id like any other child.
      View multiSelectInclude = ViewBindings.findChildViewById(rootView, id);
      if (multiSelectInclude == null) {
        break missingId;
      }
      // The nested bind maps the included layout's own children; it runs before the remaining
      // lookups, so its result is ready for the constructor.
      ViewRecipeMultiselectBinding binding_multiSelectInclude = ViewRecipeMultiselectBinding.bind(multiSelectInclude);

      id = R.id.no_search_result_view;
      LinearLayout noSearchResultView = ViewBindings.findChildViewById(rootView, id);
      if (noSearchResultView == null) {
        break missingId;
      }

      id = R.id.reaster_recycler_view;
      RecyclerView reasterRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (reasterRecyclerView == null) {
        break missingId;
      }

      id = R.id.rif_view;
      RecipeItemFilterWithCounter rifView = ViewBindings.findChildViewById(rootView, id);
      if (rifView == null) {
        break missingId;
      }

      id = R.id.scan_icon;
      ImageView scanIcon = ViewBindings.findChildViewById(rootView, id);
      if (scanIcon == null) {
        break missingId;
      }

      id = R.id.search_field;
      TextView searchField = ViewBindings.findChildViewById(rootView, id);
      if (searchField == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_recipes_count;
      TextView tvRecipesCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRecipesCount == null) {
        break missingId;
      }

      // The argument order must follow the constructor exactly; coordinatorLayout and the cast
      // rootView are the same object.
      return new FragmentExploreBinding((CoordinatorLayout) rootView, appBarLayout,
          bannerRecyclerView, chipsRecyclerView, collapsingToolbarLayout, coordinatorLayout, divider,
          binding_multiSelectInclude, noSearchResultView, reasterRecyclerView, rifView, scanIcon,
          searchField, toolbar, tvRecipesCount);
    }
    // Reached only through a break, with id still set to the child that was missing; its resource
    // entry name is put into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
