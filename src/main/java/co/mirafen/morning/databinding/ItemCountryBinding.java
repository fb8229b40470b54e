/*
 * Gives typed access to a country row: the radio button and the country name text inside a
 * LinearLayout root. inflate creates the row from its layout resource and passes the result to
 * bind. bind checks that both children exist before building the binding, so a returned instance
 * always holds non-null views.
 */
package co.mirafen.morning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.mirafen.morning.R;

/**
 * Binding for item_country. The radio button only shows the checked state; taps go to the row root.
 */
public final class ItemCountryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton rbCountry;

  @NonNull
  public final TextView tvCountryName;

  private ItemCountryBinding(@NonNull LinearLayout rootView, @NonNull RadioButton rbCountry,
      @NonNull TextView tvCountryName) {
    this.rootView = rootView;
    this.rbCountry = rbCountry;
    this.tvCountryName = tvCountryName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so no container receives the row and the root gets no layout params
   * from one.
   */
  @NonNull
  public static ItemCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the root is added by addView afterwards,
    // which keeps the returned view the row itself. A null parent with attachToParent true fails
    // at addView.
    View root = inflater.inflate(R.layout.item_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCountryBinding bind(@NonNull View rootView) {
    int id;
    // Breaks out with the id of the first missing view.
    missingId: {
      id = R.id.rb_country;
      RadioButton rbCountry = ViewBindings.findChildViewById(rootView, id);
      if (rbCountry == null) {
        break missingId;
      }

      id = R.id.tv_country_name;
      TextView tvCountryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryName == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemCountryBinding((LinearLayout) rootView, rbCountry, tvCountryName);
    }
    // Reached only through a break; the name of the missing id goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
