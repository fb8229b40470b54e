/*
 * Builds GetConnectionViewModel for Dagger. There are no constructor arguments, so one factory
 * instance serves every caller, while each get() call still creates a fresh view model.
 */
package co.mirafen.morning.ui.coffeemachine.pairing.get_connection;

import dagger.internal.Factory;

public final class GetConnectionViewModel_Factory implements Factory<GetConnectionViewModel> {
  @Override
  public GetConnectionViewModel get() {
    return newInstance();
  }

  public static GetConnectionViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GetConnectionViewModel newInstance() {
    return new GetConnectionViewModel();
  }

  /**
   * The holder class defers creating the shared factory until create() first loads it, and the
   * JVM's class initialization guards that step against races.
   */
  private static final class InstanceHolder {
    private static final GetConnectionViewModel_Factory INSTANCE = new GetConnectionViewModel_Factory();
  }
}
