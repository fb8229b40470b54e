/*
 * Holds typed references to the temperature dialog's views: a card view, done and info buttons, a
 * temperature label, a TemperatureSeekBar and two text views, all under a ConstraintLayout root.
 * inflate builds R.layout.fragment_brew_temperature_dialog and calls bind. bind resolves each
 * child by id in the alphabetical order of the fields and returns the holder only once all seven
 * are found. The first missing id is reported through a NullPointerException carrying its resource
 * name.
 */
package co.mirafen.morning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.mirafen.morning.R;
import co.mirafen.morning.ui.widget.TemperatureSeekBar;

public final class FragmentBrewTemperatureDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatButton doneButton;

  @NonNull
  public final ImageButton infoButton;

  @NonNull
  public final TextView temperature;

  /**
   * A project widget; bind only requires that the view with id temperatureSeekBar be an instance
   * of it.
   */
  @NonNull
  public final TemperatureSeekBar temperatureSeekBar;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  private FragmentBrewTemperatureDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull AppCompatButton doneButton,
      @NonNull ImageButton infoButton, @NonNull TextView temperature,
      @NonNull TemperatureSeekBar temperatureSeekBar, @NonNull TextView textView1,
      @NonNull TextView textView2) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.doneButton = doneButton;
    this.infoButton = infoButton;
    this.temperature = temperature;
    this.temperatureSeekBar = temperatureSeekBar;
    this.textView1 = textView1;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBrewTemperatureDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for no parent and no attaching, which leaves the root without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBrewTemperatureDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_brew_temperature_dialog, parent, false);
    // Only this branch joins the root to parent; a null parent with attachToParent true throws
    // NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBrewTemperatureDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    // Lookups run in a fixed order and stop at the first null, so if both info_button and
    // textView2 are missing, only info_button is reported.
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, R.id.cardView);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.done_button;
      AppCompatButton doneButton = ViewBindings.findChildViewById(rootView, R.id.done_button);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.info_button;
      ImageButton infoButton = ViewBindings.findChildViewById(rootView, R.id.info_button);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.temperature;
      TextView temperature = ViewBindings.findChildViewById(rootView, R.id.temperature);
      if (temperature == null) {
        break missingId;
      }

      id = R.id.temperatureSeekBar;
      // The result is cast to TemperatureSeekBar on assignment, so a view of another class under
      // this id throws ClassCastException.
      TemperatureSeekBar temperatureSeekBar = ViewBindings.findChildViewById(rootView, R.id.temperatureSeekBar);
      if (temperatureSeekBar == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, R.id.textView1);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, R.id.textView2);
      if (textView2 == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so no field of the holder is ever null.
      return new FragmentBrewTemperatureDialogBinding((ConstraintLayout) rootView, cardView,
          doneButton, infoButton, temperature, temperatureSeekBar, textView1, textView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
