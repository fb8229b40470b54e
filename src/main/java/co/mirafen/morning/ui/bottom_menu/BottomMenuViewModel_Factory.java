/*
 * Creates BottomMenuViewModel instances, which need no dependencies. Because the factory holds no
 * providers, create() returns one lazily built shared instance instead of a new factory on each
 * call.
 */
package co.mirafen.morning.ui.bottom_menu;

import dagger.internal.Factory;

public final class BottomMenuViewModel_Factory implements Factory<BottomMenuViewModel> {
  @Override
  public BottomMenuViewModel get() {
    return newInstance();
  }

  public static BottomMenuViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BottomMenuViewModel newInstance() {
    return new BottomMenuViewModel();
  }

  private static final class InstanceHolder {
    private static final BottomMenuViewModel_Factory INSTANCE = new BottomMenuViewModel_Factory();
  }
}
