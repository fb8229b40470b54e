/*
 * Gives the views of layout fragment_descaling_flow typed, final fields: an app bar, three
 * buttons, a pager, its indicator widget and a toolbar. Both inflate methods produce the tree and
 * pass it to bind. bind resolves the seven required ids one by one and builds the object only
 * after all are found, otherwise it throws with the name of the first missing one.
 */
package co.mirafen.morning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import co.mirafen.morning.R;
import co.mirafen.morning.ui.widget.ProgressIndicatorWidget;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public final class FragmentDescalingFlowBinding implements ViewBinding {
  /**
   * bind casts its argument to ConstraintLayout, so the layout root must have that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppCompatButton centralBtn;

  @NonNull
  public final AppCompatButton nextBtn;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final ProgressIndicatorWidget pagerIndicator;

  @NonNull
  public final MaterialButton prevBtn;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentDescalingFlowBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull AppCompatButton centralBtn,
      @NonNull AppCompatButton nextBtn, @NonNull ViewPager2 pager,
      @NonNull ProgressIndicatorWidget pagerIndicator, @NonNull MaterialButton prevBtn,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.centralBtn = centralBtn;
    this.nextBtn = nextBtn;
    this.pager = pager;
    this.pagerIndicator = pagerIndicator;
    this.prevBtn = prevBtn;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDescalingFlowBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching; nothing is added to any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDescalingFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attachToRoot false so the inflated root is returned and bound; the parent, if given,
    // only affects LayoutParams.
    View root = inflater.inflate(R.layout.fragment_descaling_flow, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, or NullPointerException follows.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDescalingFlowBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // Each id is stored before its lookup so a break leaves it pointing at the missing view. With
    // appBar, central_btn and next_btn found but pager absent, the block exits at the fourth check
    // and the message names pager; later views are never searched.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.central_btn;
      AppCompatButton centralBtn = ViewBindings.findChildViewById(rootView, id);
      if (centralBtn == null) {
        break missingId;
      }

      id = R.id.next_btn;
      AppCompatButton nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.pager_indicator;
      // Resolved by id like the plain views; any view type assignable to ProgressIndicatorWidget
      // satisfies this field.
      ProgressIndicatorWidget pagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pagerIndicator == null) {
        break missingId;
      }

      id = R.id.prev_btn;
      MaterialButton prevBtn = ViewBindings.findChildViewById(rootView, id);
      if (prevBtn == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the root cast happens here, after the
      // children are resolved.
      return new FragmentDescalingFlowBinding((ConstraintLayout) rootView, appBar, centralBtn,
          nextBtn, pager, pagerIndicator, prevBtn, toolbar);
    }
    // Builds the exception text from the full resource name of the id left by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
