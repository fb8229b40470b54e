/*
 * Binds fragment_recipe, a CoordinatorLayout root with a toolbar, a tab layout, a
 * FragmentContainerView, a text view, an image and an extended floating action button. Callers get
 * a binding from either inflate overload, both routed to bind, or call bind directly on an
 * existing view tree. bind checks six ids in alphabetical order and stops at the first that is
 * absent, reporting it by resource name in a NullPointerException. Otherwise the private
 * constructor stores all six along with the root. The instance holds no other state, and getRoot
 * returns the same CoordinatorLayout that was passed to bind.
 */
package co.mirafen.morning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.mirafen.morning.R;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for fragment_recipe, the home screen with the tab bar, the child fragment container and
 * the brew button.
 */
public final class FragmentRecipeBinding implements ViewBinding {
  /**
   * Typed as CoordinatorLayout so getRoot returns it without a cast at the call site.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ExtendedFloatingActionButton brewFab;

  @NonNull
  public final ImageView bubble;

  @NonNull
  public final MaterialToolbar mainAppBar;

  /**
   * Only the container view is held here; whatever fragments it hosts are not tracked by the
   * binding.
   */
  @NonNull
  public final FragmentContainerView recipeTabContainer;

  @NonNull
  public final TabLayout recipeTabLayout;

  @NonNull
  public final TextView tvSelectedMachine;

  private FragmentRecipeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ExtendedFloatingActionButton brewFab, @NonNull ImageView bubble,
      @NonNull MaterialToolbar mainAppBar, @NonNull FragmentContainerView recipeTabContainer,
      @NonNull TabLayout recipeTabLayout, @NonNull TextView tvSelectedMachine) {
    this.rootView = rootView;
    this.brewFab = brewFab;
    this.bubble = bubble;
    this.mainAppBar = mainAppBar;
    this.recipeTabContainer = recipeTabContainer;
    this.recipeTabLayout = recipeTabLayout;
    this.tvSelectedMachine = tvSelectedMachine;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecipeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflated root take layout params from parent without
    // being added to it. Attaching, when asked, happens only through addView, so bind always
    // receives the layout root itself rather than parent.
    View root = inflater.inflate(R.layout.fragment_recipe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecipeBinding bind(@NonNull View rootView) {
    int id;
    // Breaks out with the id of the first missing view.
    missingId: {
      id = R.id.brew_fab;
      // A view that exists under brew_fab but is not an ExtendedFloatingActionButton fails with
      // ClassCastException here, not with the missing-view message.
      ExtendedFloatingActionButton brewFab = ViewBindings.findChildViewById(rootView, id);
      if (brewFab == null) {
        break missingId;
      }

      id = R.id.bubble;
      ImageView bubble = ViewBindings.findChildViewById(rootView, id);
      if (bubble == null) {
        break missingId;
      }

      id = R.id.main_app_bar;
      MaterialToolbar mainAppBar = ViewBindings.findChildViewById(rootView, id);
      if (mainAppBar == null) {
        break missingId;
      }

      id = R.id.recipe_tab_container;
      FragmentContainerView recipeTabContainer = ViewBindings.findChildViewById(rootView, id);
      if (recipeTabContainer == null) {
        break missingId;
      }

      id = R.id.recipe_tab_layout;
      TabLayout recipeTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (recipeTabLayout == null) {
        break missingId;
      }

      id = R.id.tv_selected_machine;
      TextView tvSelectedMachine = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedMachine == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, or this cast throws ClassCastException.
      return new FragmentRecipeBinding((CoordinatorLayout) rootView, brewFab, bubble, mainAppBar,
          recipeTabContainer, recipeTabLayout, tvSelectedMachine);
    }
    // getResourceName turns the numeric id into its package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
