/*
 * Supplies the BottomMachineListViewModel key string as a Dagger Factory by delegating to
 * KeyModule.provide() and rejecting a null result. The factory holds no state, so create() returns
 * one shared instance that the holder class builds lazily.
 */
package co.mirafen.morning.ui.bottom_machine_list;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BottomMachineListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BottomMachineListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(BottomMachineListViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final BottomMachineListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BottomMachineListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
