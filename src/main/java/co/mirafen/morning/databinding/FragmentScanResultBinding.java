/*
 * Binds fragment_scan_result, whose LinearLayout root holds a MaterialToolbar, two nested
 * LinearLayouts, a RecyclerView and two buttons. bind fetches all six by id below the root, and
 * both inflate overloads call bind. The constructor is private and runs only once every view is
 * found, so no public field is null. The first absent id, in lookup order, is named via
 * getResourceName in a NullPointerException.
 */
package co.mirafen.morning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.mirafen.morning.R;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * Binding for fragment_scan_result. dataLayout and noSearchResultLayout take turns depending on the
 * result count.
 */
public final class FragmentScanResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held separately from noSearchResultLayout; the binding does not set the visibility of either.
   */
  @NonNull
  public final LinearLayout dataLayout;

  /**
   * Whether this list is nested inside dataLayout is not checked; each view is found independently
   * under the root.
   */
  @NonNull
  public final RecyclerView itemsRecyclerView;

  @NonNull
  public final LinearLayout noSearchResultLayout;

  @NonNull
  public final Button scanAgain;

  @NonNull
  public final Button searchByText;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentScanResultBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout dataLayout,
      @NonNull RecyclerView itemsRecyclerView, @NonNull LinearLayout noSearchResultLayout,
      @NonNull Button scanAgain, @NonNull Button searchByText, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.dataLayout = dataLayout;
    this.itemsRecyclerView = itemsRecyclerView;
    this.noSearchResultLayout = noSearchResultLayout;
    this.scanAgain = scanAgain;
    this.searchByText = searchByText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScanResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned view is the layout root rather than parent because attachToRoot is false; an
    // attachToParent of true with a null parent makes the addView call below throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_scan_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanResultBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it identifies the view that was not found. For
    // example, with scan_again missing, data_layout, items_recycler_view and
    // no_search_result_layout pass and id is R.id.scan_again.
    int id;
    // Breaks out with the id of the first missing view.
    missingId: {
      id = R.id.data_layout;
      LinearLayout dataLayout = ViewBindings.findChildViewById(rootView, id);
      if (dataLayout == null) {
        break missingId;
      }

      id = R.id.items_recycler_view;
      RecyclerView itemsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (itemsRecyclerView == null) {
        break missingId;
      }

      id = R.id.no_search_result_layout;
      LinearLayout noSearchResultLayout = ViewBindings.findChildViewById(rootView, id);
      if (noSearchResultLayout == null) {
        break missingId;
      }

      id = R.id.scan_again;
      Button scanAgain = ViewBindings.findChildViewById(rootView, id);
      if (scanAgain == null) {
        break missingId;
      }

      id = R.id.search_by_text;
      Button searchByText = ViewBindings.findChildViewById(rootView, id);
      if (searchByText == null) {
        break missingId;
      }

      // Same id name as in other bindings; the lookup covers only this root's descendants.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentScanResultBinding((LinearLayout) rootView, dataLayout, itemsRecyclerView,
          noSearchResultLayout, scanAgain, searchByText, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
