/*
 * Binds fragment_search: a LinearLayout root with an EditText search field, a close image, a
 * filter MaterialButton, a divider View, two RecyclerViews and two LinearLayouts. bind fetches
 * eight ids below the root in alphabetical order. It constructs the binding only when all of them
 * resolve, so every public field is non-null; otherwise it throws NullPointerException naming the
 * first missing id. Both inflate overloads inflate fragment_search without attaching, add the root
 * to parent only on request, and then call bind.
 */
package co.mirafen.morning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.mirafen.morning.R;

import com.google.android.material.button.MaterialButton;

/**
 * Binding for fragment_search: the search field, the active filter chips and the result list.
 */
public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final LinearLayout dataLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final MaterialButton filterButton;

  /**
   * Distinct from recyclerView; the two lists are found by separate ids and have no link to each
   * other here.
   */
  @NonNull
  public final RecyclerView filterRecyclerView;

  @NonNull
  public final LinearLayout noSearchResultLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Plain EditText; the binding attaches no text watcher, so reading or observing the query is
   * left to the caller.
   */
  @NonNull
  public final EditText searchField;

  private FragmentSearchBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeIcon,
      @NonNull LinearLayout dataLayout, @NonNull View divider, @NonNull MaterialButton filterButton,
      @NonNull RecyclerView filterRecyclerView, @NonNull LinearLayout noSearchResultLayout,
      @NonNull RecyclerView recyclerView, @NonNull EditText searchField) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.dataLayout = dataLayout;
    this.divider = divider;
    this.filterButton = filterButton;
    this.filterRecyclerView = filterRecyclerView;
    this.noSearchResultLayout = noSearchResultLayout;
    this.recyclerView = recyclerView;
    this.searchField = searchField;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root, not parent, so bind receives the
    // view it casts to LinearLayout.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup. For example, if divider is absent, close_icon and
    // data_layout have passed and the exception names the resource for R.id.divider.
    int id;
    // Breaks out with the id of the first missing view.
    missingId: {
      id = R.id.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.data_layout;
      LinearLayout dataLayout = ViewBindings.findChildViewById(rootView, id);
      if (dataLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      // Typed as plain View, so the lookup accepts any view class under divider.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.filter_button;
      MaterialButton filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      id = R.id.filter_recycler_view;
      RecyclerView filterRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (filterRecyclerView == null) {
        break missingId;
      }

      id = R.id.no_search_result_layout;
      LinearLayout noSearchResultLayout = ViewBindings.findChildViewById(rootView, id);
      if (noSearchResultLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_field;
      EditText searchField = ViewBindings.findChildViewById(rootView, id);
      if (searchField == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentSearchBinding((LinearLayout) rootView, closeIcon, dataLayout, divider,
          filterButton, filterRecyclerView, noSearchResultLayout, recyclerView, searchField);
    }
    // getResourceName gives the package-qualified name of the failing id, which is appended to the
    // fixed message with concat.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
