/*
 * Binds the statistics layout and exposes three text views for daily, weekly and monthly values
 * under a LinearLayout root. inflate produces the root and bind finds each value view by id, so a
 * layout missing any of them throws once, at bind time.
 */
package co.mirafen.morning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.mirafen.morning.R;

/**
 * Binding for item_statistics, the daily, weekly and monthly brew counts.
 */
public final class ItemStatisticsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each value field is a plain TextView, so callers set its text directly.
   */
  @NonNull
  public final TextView dailyValue;

  @NonNull
  public final TextView monthlyValue;

  @NonNull
  public final TextView weeklyValue;

  /**
   * Argument order is daily, monthly, weekly, matching the lookup order in bind. A swap here would
   * put one value in another's field without any error.
   */
  private ItemStatisticsBinding(@NonNull LinearLayout rootView, @NonNull TextView dailyValue,
      @NonNull TextView monthlyValue, @NonNull TextView weeklyValue) {
    this.rootView = rootView;
    this.dailyValue = dailyValue;
    this.monthlyValue = monthlyValue;
    this.weeklyValue = weeklyValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches through addView rather than through the inflater, and that needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStatisticsBinding bind(@NonNull View rootView) {
    int id;
    // Breaks out with the id of the first missing view.
    missingId: {
      // Lookup order is daily, monthly, weekly. If monthly_value and weekly_value are both
      // missing, only monthly_value appears in the message.
      id = R.id.daily_value;
      TextView dailyValue = ViewBindings.findChildViewById(rootView, id);
      if (dailyValue == null) {
        break missingId;
      }

      id = R.id.monthly_value;
      TextView monthlyValue = ViewBindings.findChildViewById(rootView, id);
      if (monthlyValue == null) {
        break missingId;
      }

      id = R.id.weekly_value;
      TextView weeklyValue = ViewBindings.findChildViewById(rootView, id);
      if (weeklyValue == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemStatisticsBinding((LinearLayout) rootView, dailyValue, monthlyValue,
          weeklyValue);
    }
    // Reached only by break, with id holding the value view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
