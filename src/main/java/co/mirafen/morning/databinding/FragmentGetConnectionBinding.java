/*
 * Binds the views of the fragment_get_connection layout to typed fields. inflate builds the view
 * tree from the layout and passes its root to bind. bind finds each required child by id in field
 * order and wraps the two included widgets in their own binding classes. It calls the private
 * constructor only after every lookup has succeeded. A missing view ends bind with a
 * NullPointerException naming the first absent id, so a returned binding never has a null field.
 */
package co.mirafen.morning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.mirafen.morning.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentGetConnectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView additional;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialTextView description;

  @NonNull
  public final ShapeableImageView greyCircleIv;

  /**
   * Holds the binding of the layout included under image_dream, not a view. bind creates it from
   * the view found under that id, so reach its children through this object.
   */
  @NonNull
  public final WidgetGetConnectionImageDreamBinding imageDream;

  @NonNull
  public final WidgetGetConnectionImageTypeBinding imageType;

  @NonNull
  public final MaterialButton start;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so bind is its only caller, and bind passes the arguments only after every lookup
   * returned non-null.
   */
  private FragmentGetConnectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView additional, @NonNull AppBarLayout appBar,
      @NonNull MaterialTextView description, @NonNull ShapeableImageView greyCircleIv,
      @NonNull WidgetGetConnectionImageDreamBinding imageDream,
      @NonNull WidgetGetConnectionImageTypeBinding imageType, @NonNull MaterialButton start,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.additional = additional;
    this.appBar = appBar;
    this.description = description;
    this.greyCircleIv = greyCircleIv;
    this.imageDream = imageDream;
    this.imageType = imageType;
    this.start = start;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object that was passed to bind, typed as ConstraintLayout by the cast made
    // there.
    return rootView;
  }

  @NonNull
  public static FragmentGetConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing, so the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGetConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while false holds back
    // attaching. The root is added below only when asked, and attachToParent true with a null
    // parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_get_connection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGetConnectionBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on a missing view so the exception can name its id.
    int id;
    missingId: {
      id = R.id.additional;
      MaterialTextView additional = ViewBindings.findChildViewById(rootView, id);
      if (additional == null) {
        break missingId;
      }

      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.description;
      MaterialTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.grey_circle_iv;
      ShapeableImageView greyCircleIv = ViewBindings.findChildViewById(rootView, id);
      if (greyCircleIv == null) {
        break missingId;
      }

      id = R.id.image_dream;
      // The included layout's root is found as a plain View and handed to
      // WidgetGetConnectionImageDreamBinding.bind before the next lookup runs.
      View imageDream = ViewBindings.findChildViewById(rootView, id);
      if (imageDream == null) {
        break missingId;
      }
      WidgetGetConnectionImageDreamBinding binding_imageDream = WidgetGetConnectionImageDreamBinding.bind(imageDream);

      id = R.id.image_type;
      View imageType = ViewBindings.findChildViewById(rootView, id);
      if (imageType == null) {
        break missingId;
      }
      WidgetGetConnectionImageTypeBinding binding_imageType = WidgetGetConnectionImageTypeBinding.bind(imageType);

      id = R.id.start;
      MaterialButton start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. Any other root type throws
      // ClassCastException here, and only after every lookup has passed.
      return new FragmentGetConnectionBinding((ConstraintLayout) rootView, additional, appBar,
          description, greyCircleIv, binding_imageDream, binding_imageType, start, toolbar);
    }
    // id still holds the value set just before the break, so only the first missing view in lookup
    // order is named. The name takes a form such as "co.mirafen.morning:id/start".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of inflate or bind need no null check on
    // the result or its fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
