/*
 * Tells Dagger which concrete class to inject for four interfaces: coffee machine manager, coffee
 * machine service, preference storage and user repository. Each abstract @Binds method maps an
 * implementation to its interface. @Singleton makes the component reuse one instance per binding.
 */
package co.mirafen.morning.di

import co.mirafen.morning.data.repository.UserRepository
import co.mirafen.morning.data.repository.UserRepositoryImpl
import co.mirafen.morning.service.CoffeeMachineManager
import co.mirafen.morning.service.CoffeeMachineManagerImpl
import co.mirafen.morning.service.CoffeeMachineService
import co.mirafen.morning.service.CoffeeMachineServiceImpl
import co.mirafen.morning.util.PreferenceStorage
import co.mirafen.morning.util.PreferenceStorageImpl

import dagger.Binds
import dagger.Module

import javax.inject.Singleton

@Module
abstract class AppModule {

    @Binds
    @Singleton
    abstract fun bindCoffeeMachineManager(machineManagerImpl: CoffeeMachineManagerImpl):
            CoffeeMachineManager

    @Binds
    @Singleton
    abstract fun bindCoffeeMachineService(coffeeMachineServiceImpl: CoffeeMachineServiceImpl):
            CoffeeMachineService

    @Binds
    @Singleton
    abstract fun bindPreferenceStorage(preferenceStorageImpl: PreferenceStorageImpl):
            PreferenceStorage

    @Binds
    @Singleton
    abstract fun bindUserRepository(userRepository: UserRepositoryImpl): UserRepository
}
