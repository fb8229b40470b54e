/*
 * Gives typed access to the toolbar, texts, image and button of the fragment_firmware_update
 * layout, whose root is a ConstraintLayout. Inflating goes through bind, which finds each of the
 * seven children under the root in alphabetical order of field names and passes them to the
 * private constructor, or throws NullPointerException naming the first id not found.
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

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentFirmwareUpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView adviceBottom;

  @NonNull
  public final MaterialTextView adviceTop;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final ShapeableImageView greyCircleIv;

  @NonNull
  public final MaterialTextView subtitle;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Only stores the references that bind has already confirmed are non-null.
   */
  private FragmentFirmwareUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView adviceBottom, @NonNull MaterialTextView adviceTop,
      @NonNull MaterialButton button, @NonNull ShapeableImageView greyCircleIv,
      @NonNull MaterialTextView subtitle, @NonNull MaterialTextView title,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.adviceBottom = adviceBottom;
    this.adviceTop = adviceTop;
    this.button = button;
    this.greyCircleIv = greyCircleIv;
    this.subtitle = subtitle;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout root that was given to bind.
    return rootView;
  }

  @NonNull
  public static FragmentFirmwareUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFirmwareUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done separately below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_firmware_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With both subtitle and title missing, the lookups stop at subtitle, which comes first, so only
   * that id appears in the message.
   */
  @NonNull
  public static FragmentFirmwareUpdateBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.advice_bottom;
      MaterialTextView adviceBottom = ViewBindings.findChildViewById(rootView, id);
      if (adviceBottom == null) {
        break missingId;
      }

      id = R.id.advice_top;
      MaterialTextView adviceTop = ViewBindings.findChildViewById(rootView, id);
      if (adviceTop == null) {
        break missingId;
      }

      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.grey_circle_iv;
      ShapeableImageView greyCircleIv = ViewBindings.findChildViewById(rootView, id);
      if (greyCircleIv == null) {
        break missingId;
      }

      id = R.id.subtitle;
      MaterialTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // toolbar is the last lookup; getting past it means all seven children exist.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every child is found, so a root of another
      // class throws ClassCastException instead of the missing-view error.
      return new FragmentFirmwareUpdateBinding((ConstraintLayout) rootView, adviceBottom,
          adviceTop, button, greyCircleIv, subtitle, title, toolbar);
    }
    // getResourceName yields a package:id/entry string for the id that was missing, which is
    // appended to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
