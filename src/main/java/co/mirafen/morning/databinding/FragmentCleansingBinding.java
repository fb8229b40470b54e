/*
 * Binds the cleansing screen layout to typed view fields. Both inflate overloads build the tree
 * from R.layout.fragment_cleansing and pass its root to bind. bind finds eight child views by id
 * and hands them to the private constructor, together with the root cast to ConstraintLayout. A
 * missing view or a root of another type therefore fails inside bind, and the fields set there
 * never change afterwards.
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

public final class FragmentCleansingBinding implements ViewBinding {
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

  /**
   * Private, so every instance comes from bind and has passed all eight null checks.
   */
  private FragmentCleansingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView baseSubtitle, @NonNull TextView baseTitle,
      @NonNull ImageView digiGreyStepIndicatorIv, @NonNull ImageView greyCircleIv,
      @NonNull ImageView ivGif, @NonNull ImageView ivImage, @NonNull NestedScrollView nestedScrollView,
      @NonNull TextView onboardingStepInfoTv) {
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
  public static FragmentCleansingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes get no layout params until something adds
    // the root to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCleansingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching
    // happens in the addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_cleansing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCleansingBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this block with id still holding the failing resource id,
    // and only a full set reaches the return inside it. Example: with base_subtitle present but
    // base_title absent, control leaves after the second lookup with id equal to R.id.base_title.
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

      // The cast expects the layout's root to be a ConstraintLayout; another root type throws
      // ClassCastException here even when all children were found.
      return new FragmentCleansingBinding((ConstraintLayout) rootView, baseSubtitle, baseTitle,
          digiGreyStepIndicatorIv, greyCircleIv, ivGif, ivImage, nestedScrollView,
          onboardingStepInfoTv);
    }
    // getResourceName yields the package:type/entry form, so the message shows the id's name from
    // the layout rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
