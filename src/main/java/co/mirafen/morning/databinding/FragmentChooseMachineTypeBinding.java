/*
 * Binds the choose-machine-type layout: a ConstraintLayout root with an app bar, an image view, a
 * recycler view, a material toolbar and an explanation text view. inflate builds
 * R.layout.fragment_choose_machine_type and calls bind, which finds the five children by id and
 * stores them with the root in an immutable holder. Binding fails fast with a NullPointerException
 * carrying the resource name of the first id not found, so every field of a returned instance is
 * set.
 */
package co.mirafen.morning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.mirafen.morning.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentChooseMachineTypeBinding implements ViewBinding {
  /**
   * Exposed through getRoot, whose return type narrows ViewBinding's View to ConstraintLayout for
   * callers.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView greyCircleIv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialTextView tvExplanation;

  private FragmentChooseMachineTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ImageView greyCircleIv,
      @NonNull RecyclerView recyclerView, @NonNull MaterialToolbar toolbar,
      @NonNull MaterialTextView tvExplanation) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.greyCircleIv = greyCircleIv;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.tvExplanation = tvExplanation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseMachineTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching, so the root gets no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseMachineTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_choose_machine_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseMachineTypeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    // Each id is recorded before its lookup, so on a break id names the failing view. For example,
    // a missing toolbar leaves id at R.id.toolbar, and tv_explanation is not searched.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, R.id.app_bar);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.grey_circle_iv;
      ImageView greyCircleIv = ViewBindings.findChildViewById(rootView, R.id.grey_circle_iv);
      if (greyCircleIv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_explanation;
      // A MaterialTextView is required; a plain TextView under tv_explanation throws
      // ClassCastException on assignment.
      MaterialTextView tvExplanation = ViewBindings.findChildViewById(rootView, R.id.tv_explanation);
      if (tvExplanation == null) {
        break missingId;
      }

      return new FragmentChooseMachineTypeBinding((ConstraintLayout) rootView, appBar, greyCircleIv,
          recyclerView, toolbar, tvExplanation);
    }
    // Only reached through break missingId; for a missing app_bar the message ends in id/app_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
