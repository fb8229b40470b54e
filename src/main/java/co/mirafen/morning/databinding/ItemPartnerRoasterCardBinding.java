/*
 * Binds a roaster card item: a FrameLayout root holding a CardView with an image and two texts for
 * name and location. inflate builds the tree from its layout resource and always ends in bind.
 * bind looks up the card, image, location and name by id in that order, and builds the binding
 * only when all four are found. The card and the root are separate views, so layout params set on
 * cvRoasterCard do not change the root's own.
 */
package co.mirafen.morning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.mirafen.morning.R;

/**
 * Binding for item_partner_roaster_card. cvRoasterCard carries fixed sizes, which the adapter
 * animates.
 */
public final class ItemPartnerRoasterCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Its id, R.id.cvRoasterCard, is camelCase while the other ids are snake_case; view binding
   * derives the same camelCase field name from both forms.
   */
  @NonNull
  public final CardView cvRoasterCard;

  @NonNull
  public final ImageView ivPartnerRoasterImg;

  @NonNull
  public final TextView tvRoasterLocation;

  @NonNull
  public final TextView tvRoasterName;

  private ItemPartnerRoasterCardBinding(@NonNull FrameLayout rootView,
      @NonNull CardView cvRoasterCard, @NonNull ImageView ivPartnerRoasterImg,
      @NonNull TextView tvRoasterLocation, @NonNull TextView tvRoasterName) {
    this.rootView = rootView;
    this.cvRoasterCard = cvRoasterCard;
    this.ivPartnerRoasterImg = ivPartnerRoasterImg;
    this.tvRoasterLocation = tvRoasterLocation;
    this.tvRoasterName = tvRoasterName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPartnerRoasterCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the card is detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPartnerRoasterCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build matching layout params, while attaching stays manual
    // so the card root is what bind receives. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_partner_roaster_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPartnerRoasterCardBinding bind(@NonNull View rootView) {
    int id;
    // Breaks out with the id of the first missing view.
    missingId: {
      id = R.id.cvRoasterCard;
      CardView cvRoasterCard = ViewBindings.findChildViewById(rootView, id);
      if (cvRoasterCard == null) {
        break missingId;
      }

      id = R.id.iv_partner_roaster_img;
      ImageView ivPartnerRoasterImg = ViewBindings.findChildViewById(rootView, id);
      if (ivPartnerRoasterImg == null) {
        break missingId;
      }

      id = R.id.tv_roaster_location;
      TextView tvRoasterLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvRoasterLocation == null) {
        break missingId;
      }

      id = R.id.tv_roaster_name;
      TextView tvRoasterName = ViewBindings.findChildViewById(rootView, id);
      if (tvRoasterName == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ItemPartnerRoasterCardBinding((FrameLayout) rootView, cvRoasterCard,
          ivPartnerRoasterImg, tvRoasterLocation, tvRoasterName);
    }
    // For example, if tv_roaster_location is missing, the name lookup never runs and this message
    // names tv_roaster_location.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
