/*
 * Binds the choose-country layout, whose LinearLayout root holds a cancel text view, a filter
 * input, a countries recycler view, a text view and a plain View with id v_top_margin. inflate
 * builds R.layout.fragment_choose_country and hands its root to bind. bind resolves the five
 * children by id in order and returns the holder, or throws a NullPointerException naming the
 * first id it could not find.
 */
package co.mirafen.morning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.mirafen.morning.R;

import com.google.android.material.textfield.TextInputEditText;

public final class FragmentChooseCountryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView, not Button, so whatever view has id btn_cancel only needs to be a TextView.
   */
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextInputEditText etFilter;

  @NonNull
  public final RecyclerView rvCountries;

  @NonNull
  public final TextView textView3;

  /**
   * Bound as a bare View, so its class is never checked.
   */
  @NonNull
  public final View vTopMargin;

  private FragmentChooseCountryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextInputEditText etFilter,
      @NonNull RecyclerView rvCountries, @NonNull TextView textView3, @NonNull View vTopMargin) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.etFilter = etFilter;
    this.rvCountries = rvCountries;
    this.textView3 = textView3;
    this.vTopMargin = vTopMargin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false leaves attaching to the addView branch below; a null parent with
    // attachToParent true throws NullPointerException there.
    View root = inflater.inflate(R.layout.fragment_choose_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseCountryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    // Order matters when several views are missing: with et_filter and rv_countries both absent,
    // the message names only et_filter.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, R.id.btn_cancel);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.et_filter;
      TextInputEditText etFilter = ViewBindings.findChildViewById(rootView, R.id.et_filter);
      if (etFilter == null) {
        break missingId;
      }

      id = R.id.rv_countries;
      RecyclerView rvCountries = ViewBindings.findChildViewById(rootView, R.id.rv_countries);
      if (rvCountries == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, R.id.textView3);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.v_top_margin;
      View vTopMargin = ViewBindings.findChildViewById(rootView, R.id.v_top_margin);
      if (vTopMargin == null) {
        break missingId;
      }

      // The LinearLayout cast is checked only after all five lookups succeed; any other root type
      // throws ClassCastException.
      return new FragmentChooseCountryBinding((LinearLayout) rootView, btnCancel, etFilter,
          rvCountries, textView3, vTopMargin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
