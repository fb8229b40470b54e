/*
 * Builds PrepareMachineViewModel for Dagger. Because nothing is injected into the view model, one
 * factory instance is reused, but every get() call constructs a new view model.
 */
package co.mirafen.morning.ui.coffeemachine.pairing.prepare;

import dagger.internal.Factory;

public final class PrepareMachineViewModel_Factory implements Factory<PrepareMachineViewModel> {
  @Override
  public PrepareMachineViewModel get() {
    return newInstance();
  }

  public static PrepareMachineViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PrepareMachineViewModel newInstance() {
    return new PrepareMachineViewModel();
  }

  /**
   * Holds the shared factory, which is created when create() first touches this class; class
   * loading makes that creation thread-safe.
   */
  private static final class InstanceHolder {
    private static final PrepareMachineViewModel_Factory INSTANCE = new PrepareMachineViewModel_Factory();
  }
}
