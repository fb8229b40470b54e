/*
 * Wraps a FrameLayout root and one TextView, txtRoasterPartners. inflate creates the view tree
 * from its layout resource and passes it to bind, which finds the text by id and builds the
 * binding only if the text exists. A missing text ends in a NullPointerException that names its
 * id.
 */
package co.mirafen.morning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.mirafen.morning.R;

/**
 * Binding for item_partner_roaster_card_header, the header and footer cells of the partner roaster
 * list.
 */
public final class ItemPartnerRoasterCardHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView txtRoasterPartners;

  private ItemPartnerRoasterCardHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull TextView txtRoasterPartners) {
    this.rootView = rootView;
    this.txtRoasterPartners = txtRoasterPartners;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPartnerRoasterCardHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation: the caller attaches the returned root, which starts without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPartnerRoasterCardHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when attachToParent is true; the root is added by the addView that
    // follows, so parent must then be non-null.
    View root = inflater.inflate(R.layout.item_partner_roaster_card_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPartnerRoasterCardHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Breaks out with the id of the first missing view.
    missingId: {
      id = R.id.txt_roaster_partners;
      TextView txtRoasterPartners = ViewBindings.findChildViewById(rootView, id);
      if (txtRoasterPartners == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ItemPartnerRoasterCardHeaderBinding((FrameLayout) rootView, txtRoasterPartners);
    }
    // If the id is unknown, getResourceName throws NotFoundException, which then takes the place
    // of this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
