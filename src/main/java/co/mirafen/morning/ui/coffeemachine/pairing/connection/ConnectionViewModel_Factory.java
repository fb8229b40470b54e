/*
 * Builds ConnectionViewModel instances in two steps. get() first constructs the ViewModel from the
 * application context and MachineCreateUseCase. It then sets the coffeeMachineService field
 * through ConnectionViewModel_MembersInjector. The constructor therefore cannot see the injected
 * service, which is only in place once get() returns.
 */
package co.mirafen.morning.ui.coffeemachine.pairing.connection;

import android.content.Context;

import co.mirafen.morning.data.usecase.machine.MachineCreateUseCase;
import co.mirafen.morning.service.CoffeeMachineService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConnectionViewModel_Factory implements Factory<ConnectionViewModel> {
  private final Provider<Context> appContextProvider;

  private final Provider<MachineCreateUseCase> machineCreateUseCaseProvider;

  private final Provider<CoffeeMachineService> coffeeMachineServiceProvider;

  public ConnectionViewModel_Factory(Provider<Context> appContextProvider,
      Provider<MachineCreateUseCase> machineCreateUseCaseProvider,
      Provider<CoffeeMachineService> coffeeMachineServiceProvider) {
    this.appContextProvider = appContextProvider;
    this.machineCreateUseCaseProvider = machineCreateUseCaseProvider;
    this.coffeeMachineServiceProvider = coffeeMachineServiceProvider;
  }

  @Override
  public ConnectionViewModel get() {
    ConnectionViewModel instance = newInstance(appContextProvider.get(), machineCreateUseCaseProvider.get());
    // Field injection happens after construction. Code that calls newInstance directly gets a
    // ViewModel whose service has not been set.
    ConnectionViewModel_MembersInjector.injectCoffeeMachineService(instance, coffeeMachineServiceProvider.get());
    return instance;
  }

  public static ConnectionViewModel_Factory create(Provider<Context> appContextProvider,
      Provider<MachineCreateUseCase> machineCreateUseCaseProvider,
      Provider<CoffeeMachineService> coffeeMachineServiceProvider) {
    return new ConnectionViewModel_Factory(appContextProvider, machineCreateUseCaseProvider, coffeeMachineServiceProvider);
  }

  /**
   * Takes only the two constructor arguments. The coffee machine service is not part of this call.
   */
  public static ConnectionViewModel newInstance(Context appContext, MachineCreateUseCase mcuc) {
    return new ConnectionViewModel(appContext, mcuc);
  }
}
