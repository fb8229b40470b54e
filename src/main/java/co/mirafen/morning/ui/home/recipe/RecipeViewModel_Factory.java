/*
 * Builds RecipeViewModel instances from providers of MachineListGetUseCase and
 * CheckCounterUseCase. The factory keeps both providers. Each get call asks each provider for a
 * value and passes them to newInstance, which runs the constructor. create wraps two providers in
 * a new factory. newInstance lets a caller build the view model from two already-resolved use
 * cases.
 */
package co.mirafen.morning.ui.home.recipe;

import co.mirafen.morning.data.usecase.machine.MachineListGetUseCase;
import co.mirafen.morning.data.usecase.notifications.CheckCounterUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecipeViewModel_Factory implements Factory<RecipeViewModel> {
  private final Provider<MachineListGetUseCase> machineListGetUseCaseProvider;

  private final Provider<CheckCounterUseCase> checkCounterUseCaseProvider;

  public RecipeViewModel_Factory(Provider<MachineListGetUseCase> machineListGetUseCaseProvider,
      Provider<CheckCounterUseCase> checkCounterUseCaseProvider) {
    this.machineListGetUseCaseProvider = machineListGetUseCaseProvider;
    this.checkCounterUseCaseProvider = checkCounterUseCaseProvider;
  }

  @Override
  public RecipeViewModel get() {
    // The machine-list use case is passed first and the counter use case second, matching the
    // constructor. Both providers are asked again on every call.
    return newInstance(machineListGetUseCaseProvider.get(), checkCounterUseCaseProvider.get());
  }

  public static RecipeViewModel_Factory create(
      Provider<MachineListGetUseCase> machineListGetUseCaseProvider,
      Provider<CheckCounterUseCase> checkCounterUseCaseProvider) {
    return new RecipeViewModel_Factory(machineListGetUseCaseProvider, checkCounterUseCaseProvider);
  }

  public static RecipeViewModel newInstance(MachineListGetUseCase machineListGetUseCase,
      CheckCounterUseCase checkCounterUseCase) {
    return new RecipeViewModel(machineListGetUseCase, checkCounterUseCase);
  }
}
