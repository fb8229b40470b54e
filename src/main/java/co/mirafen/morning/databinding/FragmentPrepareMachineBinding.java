/*
 * Gives typed access to the views of the fragment_prepare_machine layout: the root
 * ConstraintLayout, two ImageViews and a TextView. Both inflate overloads end in bind, which finds
 * each child under the root by id. bind builds the object only once all three are found, so every
 * public field is non-null. When a view is missing, bind throws NullPointerException naming the
 * resource of the first id that failed, checked in the order digital_indicator, iv_gif,
 * onboarding_step_info_tv.
 */
package co.mirafen.morning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.mirafen.morning.R;

/**
 * Binding for fragment_prepare_machine: the step animation, its digit indicator and the step text.
 */
public final class FragmentPrepareMachineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView digitalIndicator;

  @NonNull
  public final ImageView ivGif;

  @NonNull
  public final TextView onboardingStepInfoTv;

  /**
   * Private, so bind is the only way to build an instance, and every reference passed here has
   * already been null-checked.
   */
  private FragmentPrepareMachineBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView digitalIndicator, @NonNull ImageView ivGif,
      @NonNull TextView onboardingStepInfoTv) {
    this.rootView = rootView;
    this.digitalIndicator = digitalIndicator;
    this.ivGif = ivGif;
    this.onboardingStepInfoTv = onboardingStepInfoTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrepareMachineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrepareMachineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; if attachToParent is true with a null parent,
    // the addView call below throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_prepare_machine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrepareMachineBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried, so after a break it names the view that was not found.
    missingId: {
      id = R.id.digital_indicator;
      ImageView digitalIndicator = ViewBindings.findChildViewById(rootView, id);
      if (digitalIndicator == null) {
        break missingId;
      }

      id = R.id.iv_gif;
      ImageView ivGif = ViewBindings.findChildViewById(rootView, id);
      if (ivGif == null) {
        break missingId;
      }

      id = R.id.onboarding_step_info_tv;
      TextView onboardingStepInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (onboardingStepInfoTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentPrepareMachineBinding((ConstraintLayout) rootView, digitalIndicator, ivGif,
          onboardingStepInfoTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
