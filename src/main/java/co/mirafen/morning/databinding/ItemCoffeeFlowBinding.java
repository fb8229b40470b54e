/*
 * Wraps one inflated profile item. inflate builds the view tree from its layout and always
 * finishes in bind, which looks up the card, the CoffeeFlowControl and the name text by id and
 * keeps them with the FrameLayout root. All fields are final and set once, so a binding describes
 * one view tree for its whole life. Binding a different view needs a new bind call.
 */
package co.mirafen.morning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.mirafen.morning.R;
import co.mirafen.morning.ui.widget.CoffeeFlowControl;

/**
 * Carousel item binding for one pressure profile: a card holding the profile name and its curve.
 */
public final class ItemCoffeeFlowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The card is found by id among the root's descendants, so the root FrameLayout and this card
   * are separate views.
   */
  @NonNull
  public final CardView card;

  @NonNull
  public final CoffeeFlowControl coffeeFlowControl;

  @NonNull
  public final TextView coffeeFlowName;

  private ItemCoffeeFlowBinding(@NonNull FrameLayout rootView, @NonNull CardView card,
      @NonNull CoffeeFlowControl coffeeFlowControl, @NonNull TextView coffeeFlowName) {
    this.rootView = rootView;
    this.card = card;
    this.coffeeFlowControl = coffeeFlowControl;
    this.coffeeFlowName = coffeeFlowName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCoffeeFlowBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so nothing is attached and the caller must add the returned
    // root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCoffeeFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params of its type. Attaching is
    // done by hand afterwards, so the inflater returns the item root rather than the parent. With
    // attachToParent true, parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.item_coffee_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCoffeeFlowBinding bind(@NonNull View rootView) {
    // Each lookup stores its id here first, so when one fails the message below names that exact
    // id.
    int id;
    missingId: {
      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.coffee_flow_control;
      CoffeeFlowControl coffeeFlowControl = ViewBindings.findChildViewById(rootView, id);
      if (coffeeFlowControl == null) {
        break missingId;
      }

      id = R.id.coffee_flow_name;
      TextView coffeeFlowName = ViewBindings.findChildViewById(rootView, id);
      if (coffeeFlowName == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws.
      return new ItemCoffeeFlowBinding((FrameLayout) rootView, card, coffeeFlowControl,
          coffeeFlowName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
