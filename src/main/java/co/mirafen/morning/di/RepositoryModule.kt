/*
 * Maps five repository interfaces (machine, roaster, recipe, capsule and banners) to their
 * implementations for injection. Unlike the AppModule bindings these carry no scope annotation.
 * The component therefore builds a new implementation for each injection unless the implementation
 * class is itself scoped.
 */
package co.mirafen.morning.di

import co.mirafen.morning.data.repository.BannersRepository
import co.mirafen.morning.data.repository.BannersRepositoryImpl
import co.mirafen.morning.data.repository.CapsuleRepository
import co.mirafen.morning.data.repository.CapsuleRepositoryImpl
import co.mirafen.morning.data.repository.MachineRepository
import co.mirafen.morning.data.repository.MachineRepositoryImpl
import co.mirafen.morning.data.repository.RecipeRepository
import co.mirafen.morning.data.repository.RecipeRepositoryImpl
import co.mirafen.morning.data.repository.RoasterRepository
import co.mirafen.morning.data.repository.RoasterRepositoryImpl

import dagger.Binds
import dagger.Module

@Module
abstract class RepositoryModule {
    /**
     * The parameter type is what Dagger constructs; the return type is what consumers ask for.
     */
    @Binds
    abstract fun bindMachineRepository(impl: MachineRepositoryImpl):
            MachineRepository
    @Binds
    abstract fun bindRoasterRepository(impl: RoasterRepositoryImpl):
            RoasterRepository
    @Binds
    abstract fun bindRecipeRepository(impl: RecipeRepositoryImpl):
            RecipeRepository
    @Binds
    abstract fun bindCapsuleRepository(impl: CapsuleRepositoryImpl):
            CapsuleRepository
    @Binds
    abstract fun bindBannersRepository(impl: BannersRepositoryImpl):
            BannersRepository
}
