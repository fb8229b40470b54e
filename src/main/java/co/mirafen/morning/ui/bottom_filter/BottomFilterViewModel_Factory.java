/*
 * Builds BottomFilterViewModel instances for Dagger. The view model takes no dependencies, so the
 * factory holds no state and create hands back one shared instance. Both get and newInstance
 * return a new view model on every call.
 */
package co.mirafen.morning.ui.bottom_filter;

import dagger.internal.Factory;

public final class BottomFilterViewModel_Factory implements Factory<BottomFilterViewModel> {
  @Override
  public BottomFilterViewModel get() {
    return newInstance();
  }

  public static BottomFilterViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BottomFilterViewModel newInstance() {
    return new BottomFilterViewModel();
  }

  private static final class InstanceHolder {
    private static final BottomFilterViewModel_Factory INSTANCE = new BottomFilterViewModel_Factory();
  }
}
