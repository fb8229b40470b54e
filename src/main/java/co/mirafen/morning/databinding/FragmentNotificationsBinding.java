/*
 * View binding for the fragment_notifications layout, built the same way as the other bindings.
 * inflate inflates detached and attaches only on request. bind then finds each required view by id
 * below the root and wraps the two included layouts in their own bindings. It passes all of them
 * to the private constructor. A missing id throws NullPointerException naming that id, and a view
 * of the wrong type throws ClassCastException.
 */
package co.mirafen.morning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.mirafen.morning.R;
import co.mirafen.morning.ui.widget.RecipeItemFilter;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * Binding for fragment_notifications. emptyView and multiSelectionOptionsBar are included layouts
 * bound with their own bindings.
 */
public final class FragmentNotificationsBinding implements ViewBinding {
  /**
   * The cast in bind requires the layout's root to be a LinearLayout; getRoot returns this view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewNotificationsEmptyBinding emptyView;

  /**
   * The app's own RecipeItemFilter widget, found with its real type rather than through an include
   * binding.
   */
  @NonNull
  public final RecipeItemFilter filterView;

  @NonNull
  public final ViewRecipeMultiselectBinding multiSelectionOptionsBar;

  /**
   * Only the view itself is bound here; adapter and layout manager are not set by this class.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CheckBox selectorView;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so bind is the only way to build one, and every argument has passed its null check
   * first.
   */
  private FragmentNotificationsBinding(@NonNull LinearLayout rootView,
      @NonNull ViewNotificationsEmptyBinding emptyView, @NonNull RecipeItemFilter filterView,
      @NonNull ViewRecipeMultiselectBinding multiSelectionOptionsBar,
      @NonNull RecyclerView recyclerView, @NonNull CheckBox selectorView,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.filterView = filterView;
    this.multiSelectionOptionsBar = multiSelectionOptionsBar;
    this.recyclerView = recyclerView;
    this.selectorView = selectorView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent makes the inflater ignore the root's layout_ attributes from the
    // XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below so that bind gets the layout's root and not the parent.
    // Passing true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationsBinding bind(@NonNull View rootView) {
    // Keeps the id being checked, so after a break it names the first view not found.
    int id;
    // Breaks out with the id of the first missing view.
    missingId: {
      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // The included layout's root carries the include's id, so its binding is built from the view
      // found above.
      ViewNotificationsEmptyBinding binding_emptyView = ViewNotificationsEmptyBinding.bind(emptyView);

      id = R.id.filter_view;
      // The lookup is an unchecked generic cast. If the view under filter_view is another type,
      // the assignment throws ClassCastException instead of a missing-view error.
      RecipeItemFilter filterView = ViewBindings.findChildViewById(rootView, id);
      if (filterView == null) {
        break missingId;
      }

      id = R.id.multi_selection_options_bar;
      View multiSelectionOptionsBar = ViewBindings.findChildViewById(rootView, id);
      if (multiSelectionOptionsBar == null) {
        break missingId;
      }
      ViewRecipeMultiselectBinding binding_multiSelectionOptionsBar = ViewRecipeMultiselectBinding.bind(multiSelectionOptionsBar);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.selector_view;
      CheckBox selectorView = ViewBindings.findChildViewById(rootView, id);
      if (selectorView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentNotificationsBinding((LinearLayout) rootView, binding_emptyView, filterView,
          binding_multiSelectionOptionsBar, recyclerView, selectorView, toolbar);
    }
    // Turns the numeric id into its resource name, such as co.mirafen.morning:id/toolbar, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
