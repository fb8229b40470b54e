/*
 * Binds layout fragment_descaling to typed, final fields: two text views, four image views, a
 * nested scroll container and a step text view. inflate builds the tree and delegates to bind.
 * bind checks each of the eight required ids in turn and builds the object only when all are
 * present, otherwise it throws with the first missing id's name.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.mirafen.morning.R;

public final class FragmentDescalingBinding implements ViewBinding {
  /**
   * bind casts the root it receives to ConstraintLayout, so any other root type ends in
   * ClassCastException instead of a missing-view error.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView baseSubtitle;

  @NonNull
  public final TextView baseTitle;

  @NonNull
  public final ImageView digiGreyStepIndicatorIv;

  @NonNull
  public final ImageView greyCircleIv;

  @NonNull
  public final ImageView ivGif;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView onboardingStepInfoTv;

  private FragmentDescalingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView baseSubtitle, @NonNull TextView baseTitle,
      @NonNull ImageView digiGreyStepIndicatorIv, @NonNull ImageView greyCircleIv,
      @NonNull ImageView ivGif, @NonNull ImageView ivImage,
      @NonNull NestedScrollView nestedScrollView, @NonNull TextView onboardingStepInfoTv) {
    this.rootView = rootView;
    this.baseSubtitle = baseSubtitle;
    this.baseTitle = baseTitle;
    this.digiGreyStepIndicatorIv = digiGreyStepIndicatorIv;
    this.greyCircleIv = greyCircleIv;
    this.ivGif = ivGif;
    this.ivImage = ivImage;
    this.nestedScrollView = nestedScrollView;
    this.onboardingStepInfoTv = onboardingStepInfoTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDescalingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent and no attaching; the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDescalingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even with a parent, so the returned view is the layout's own root; the
    // parent only informs its LayoutParams.
    View root = inflater.inflate(R.layout.fragment_descaling, parent, false);
    if (attachToParent) {
      // With attachToParent true and parent null, this dereference throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDescalingBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // The eight lookups share one id variable; each assignment happens before its search, so on a
    // break id names exactly the view that was absent. For example, if base_subtitle and
    // base_title exist but digi_grey_step_indicator_iv does not, the block exits at the third
    // check and the message names that id.
    missingId: {
      id = R.id.base_subtitle;
      TextView baseSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (baseSubtitle == null) {
        break missingId;
      }

      id = R.id.base_title;
      TextView baseTitle = ViewBindings.findChildViewById(rootView, id);
      if (baseTitle == null) {
        break missingId;
      }

      id = R.id.digi_grey_step_indicator_iv;
      ImageView digiGreyStepIndicatorIv = ViewBindings.findChildViewById(rootView, id);
      if (digiGreyStepIndicatorIv == null) {
        break missingId;
      }

      id = R.id.grey_circle_iv;
      ImageView greyCircleIv = ViewBindings.findChildViewById(rootView, id);
      if (greyCircleIv == null) {
        break missingId;
      }

      id = R.id.iv_gif;
      ImageView ivGif = ViewBindings.findChildViewById(rootView, id);
      if (ivGif == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // Found like the other children, so this scroll container must sit somewhere under the root,
      // not be the root itself.
      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.onboarding_step_info_tv;
      TextView onboardingStepInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (onboardingStepInfoTv == null) {
        break missingId;
      }

      // Every argument here has passed its null check, so the NonNull fields cannot end up null.
      return new FragmentDescalingBinding((ConstraintLayout) rootView, baseSubtitle, baseTitle,
          digiGreyStepIndicatorIv, greyCircleIv, ivGif, ivImage, nestedScrollView,
          onboardingStepInfoTv);
    }
    // Converts the failed id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
