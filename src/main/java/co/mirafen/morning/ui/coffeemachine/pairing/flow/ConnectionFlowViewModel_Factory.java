/*
 * Builds ConnectionFlowViewModel for Dagger. The view model needs no dependencies, so a single
 * factory instance is shared, but each get() call still returns a new view model.
 */
package co.mirafen.morning.ui.coffeemachine.pairing.flow;

import dagger.internal.Factory;

public final class ConnectionFlowViewModel_Factory implements Factory<ConnectionFlowViewModel> {
  @Override
  public ConnectionFlowViewModel get() {
    return newInstance();
  }

  public static ConnectionFlowViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ConnectionFlowViewModel newInstance() {
    return new ConnectionFlowViewModel();
  }

  /**
   * This lazy holder creates the shared factory the first time create() runs, and class
   * initialization makes that creation thread-safe.
   */
  private static final class InstanceHolder {
    private static final ConnectionFlowViewModel_Factory INSTANCE = new ConnectionFlowViewModel_Factory();
  }
}
