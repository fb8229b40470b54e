/*
 * Gives typed access to the water info screen's views: an info button, a RecyclerView and the
 * toolbar. Either inflate overload creates the tree from fragment_water_info and delegates to
 * bind. bind confirms all three children exist before creating a binding. Unlike the frame-rooted
 * screens, the root here must be a ConstraintLayout. Any failed lookup ends in an exception that
 * names the missing id.
 */
package co.mirafen.morning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.mirafen.morning.R;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * Binding for fragment_water_info: toolbar, info button and the list of water rows.
 */
public final class FragmentWaterInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot as a ConstraintLayout, so callers can use constraint-specific APIs without
   * casting.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton infoButton;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentWaterInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton infoButton, @NonNull RecyclerView recycler,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.infoButton = infoButton;
    this.recycler = recycler;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWaterInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is never attached during inflation. It is added to parent afterwards only when
   * attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static FragmentWaterInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_water_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWaterInfoBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves this block with id still set to the failed lookup, and control skips the
    // return and falls through to the throw.
    missingId: {
      id = R.id.info_button;
      ImageButton infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // A plain Toolbar here would fail the cast; setNavigationIconTint needs a
      // MaterialToolbar.
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException even after
      // all three children were found.
      return new FragmentWaterInfoBinding((ConstraintLayout) rootView, infoButton, recycler,
          toolbar);
    }
    // For example, if info_button and recycler are found but toolbar is not, id equals
    // R.id.toolbar and the message names the toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
