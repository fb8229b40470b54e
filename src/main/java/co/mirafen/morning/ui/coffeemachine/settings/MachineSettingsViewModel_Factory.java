/*
 * Creates MachineSettingsViewModel for Dagger, passing in a MachineRepository. The factory keeps a
 * provider rather than a repository, and it resolves the provider on each get() call. Unlike the
 * dependency-free factories, create() builds a new factory around the provider it is given instead
 * of returning a shared instance.
 */
package co.mirafen.morning.ui.coffeemachine.settings;

import co.mirafen.morning.data.repository.MachineRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MachineSettingsViewModel_Factory implements Factory<MachineSettingsViewModel> {
  private final Provider<MachineRepository> machineRepositoryProvider;

  public MachineSettingsViewModel_Factory(
      Provider<MachineRepository> machineRepositoryProvider) {
    this.machineRepositoryProvider = machineRepositoryProvider;
  }

  @Override
  public MachineSettingsViewModel get() {
    // The repository is fetched when get() runs, so whether two view models share one repository
    // depends on how the provider is scoped.
    return newInstance(machineRepositoryProvider.get());
  }

  public static MachineSettingsViewModel_Factory create(
      Provider<MachineRepository> machineRepositoryProvider) {
    return new MachineSettingsViewModel_Factory(machineRepositoryProvider);
  }

  /**
   * Lets callers build the view model directly from a repository they already hold, bypassing the
   * provider.
   */
  public static MachineSettingsViewModel newInstance(MachineRepository machineRepository) {
    return new MachineSettingsViewModel(machineRepository);
  }
}
