/*
 * Holds typed references to the three text views of the country row: the action view, the subtitle
 * and the title, all found once when the layout is bound. Callers either inflate the layout, which
 * then calls bind, or pass an already inflated root straight to bind, and both paths yield the
 * same checked object. All three views are required, so bind throws before construction if any is
 * absent.
 */
package co.mirafen.morning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.mirafen.morning.R;

/**
 * Binding for item_profile_country: the country row with its title, hint and the current country.
 */
public final class ItemProfileCountryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView countryButton;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Reached only from bind, with every view already found.
   */
  private ItemProfileCountryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView countryButton, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.countryButton = countryButton;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileCountryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are dropped, and the caller has to
    // supply LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to addView so bind always works on the root alone. With
    // attachToParent true, a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.item_profile_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileCountryBinding bind(@NonNull View rootView) {
    int id;
    // Breaks out with the id of the first missing view.
    missingId: {
      // Checked in the order country_button, subtitle, title. Only the first absent view is
      // reported, even if several are missing.
      id = R.id.country_button;
      TextView countryButton = ViewBindings.findChildViewById(rootView, id);
      if (countryButton == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemProfileCountryBinding((ConstraintLayout) rootView, countryButton, subtitle,
          title);
    }
    // Builds the message from the resource name of the last id tried, which is the one that came
    // back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
