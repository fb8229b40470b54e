/*
 * Binds the banners screen layout to typed fields. inflate builds the tree from
 * R.layout.fragment_banners and hands its root to bind, which finds the indicator, recycler view
 * and view pager among the root's children and stores them with the root in one immutable holder.
 * The root must be a NestedScrollView and is used for both rootView and scrollView, so getRoot and
 * scrollView return the same object. A missing child stops binding with a NullPointerException
 * naming the first absent id.
 */
package co.mirafen.morning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import co.mirafen.morning.R;

import com.rbrooks.indefinitepagerindicator.IndefinitePagerIndicator;

public final class FragmentBannersBinding implements ViewBinding {
  /**
   * Same object as scrollView, since bind passes the root for both parameters.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final IndefinitePagerIndicator indicator;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentBannersBinding(@NonNull NestedScrollView rootView,
      @NonNull IndefinitePagerIndicator indicator, @NonNull RecyclerView recyclerView,
      @NonNull NestedScrollView scrollView, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBannersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBannersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so attaching happens only through addView below; a non-null parent
    // still supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_banners, parent, false);
    // With attachToParent true and a null parent, parent.addView throws a NullPointerException
    // before any view is bound.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBannersBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    missingId: {
      id = R.id.indicator;
      IndefinitePagerIndicator indicator = ViewBindings.findChildViewById(rootView, R.id.indicator);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      // There is no lookup here: the root itself serves as the scroll view, and a root of another
      // type makes this cast throw ClassCastException.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, R.id.view_pager);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentBannersBinding((NestedScrollView) rootView, indicator, recyclerView,
          scrollView, viewPager);
    }
    // Reached only through a break, so id is the lookup that returned null; a missing view pager
    // gives a message ending in id/view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
