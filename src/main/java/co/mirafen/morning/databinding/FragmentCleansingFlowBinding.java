/*
 * Binds the cleansing flow screen to typed fields: a ConstraintLayout root holding an app bar, a
 * toolbar, a ViewPager2, a ProgressIndicatorWidget and three buttons. inflate creates the tree
 * from R.layout.fragment_cleansing_flow and delegates to bind. bind resolves the seven ids in the
 * order written and constructs the binding only when all are present; otherwise it throws with the
 * name of the first absent id.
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

public final class FragmentCleansingFlowBinding implements ViewBinding {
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

  /**
   * Only bind calls this, so the seven child fields are non-null as their annotations state.
   */
  private FragmentCleansingFlowBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentCleansingFlowBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent; the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCleansingFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. Passing false here and adding the root
    // below means bind always receives the inflated layout root, not the parent that the inflater
    // returns when it attaches.
    View root = inflater.inflate(R.layout.fragment_cleansing_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCleansingFlowBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    // On a failed lookup, the break skips the constructor call and leaves id naming that view. If
    // both next_btn and toolbar are absent, only next_btn is reported because it is checked first.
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

      // rootView itself is not looked up but cast; a root that is not a ConstraintLayout throws
      // ClassCastException instead of the missing-view error.
      return new FragmentCleansingFlowBinding((ConstraintLayout) rootView, appBar, centralBtn,
          nextBtn, pager, pagerIndicator, prevBtn, toolbar);
    }
    // Reached only through a break, so id is the last id assigned before the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
