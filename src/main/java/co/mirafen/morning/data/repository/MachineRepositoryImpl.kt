/*
 * Exposes remote coffee machine operations as cold flows by wrapping each MachineResource call in
 * a flow builder. Nothing reaches the resource until a caller collects the returned flow, and
 * every new collection repeats the call. Operations with no result emit a single Unit once the
 * call returns, so collectors can treat that emission as completion. If the call throws, the error
 * reaches the collector instead of a value.
 */
package co.mirafen.morning.data.repository

import co.mirafen.morning.data.network.MachineResource
import co.mirafen.morning.model.CheckUpdates
import co.mirafen.morning.model.CoffeeMachine
import co.mirafen.morning.model.ConnectMachine
import co.mirafen.morning.model.UpdateParams
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * One instance is shared through injection, and it holds no state besides the resource.
 */
@Singleton
class MachineRepositoryImpl @Inject constructor(
    private val machineResource: MachineResource
) : MachineRepository {

    override suspend fun resetMachine(): Flow<Unit> = flow {
        machineResource.resetMachine()
        emit(Unit)
    }

    override suspend fun updateMachineEnergySaving(machineId: String, energySaveTimeout: Int): Flow<Unit> = flow {
        machineResource.updateMachineEnergySaving(machineId, energySaveTimeout)
        emit(Unit)
    }

    override suspend fun updateMachineName(machineId: String, name: String): Flow<Unit> = flow {
        machineResource.updateMachineName(machineId, name)
        emit(Unit)
    }

    override suspend fun fetchMachine(machineId: String): Flow<CoffeeMachine> = flow {
        emit(machineResource.fetchMachine(machineId))
    }

    override suspend fun retrieveCoffeeMachines(): Flow<List<CoffeeMachine>> = flow {
        emit(machineResource.listUserCoffeeMachines())
    }

    override suspend fun updateMachine(id: String, active: Boolean): Flow<Unit> = flow {
        machineResource.updateMachine(id, active)
        emit(Unit)
    }

    override suspend fun createCoffeeMachine(machine: CoffeeMachine): Flow<CoffeeMachine> = flow {
        // Both !! checks run at collection time, so a machine missing its id or mac makes the flow
        // throw a NullPointerException before any request is made.
        val connectMachine = ConnectMachine(machine.id!!, machine.mac!!)
        emit(machineResource.createMachine(connectMachine))
    }

    override suspend fun deleteMachine(machineId: String): Flow<Unit> = flow {
        machineResource.deleteMachine(machineId)
        emit(Unit)
    }

    override suspend fun listActiveUserMachines(
        active: Boolean,
        type: CoffeeMachine.MachineType
    ): Flow<List<CoffeeMachine>> = flow {
        // Passes null for the middle argument; only the active flag and the type come from the
        // caller.
        emit(machineResource.listUserCoffeeMachines(active, null, type))
    }

    override suspend fun initializeUpdate(params: UpdateParams): Flow<Unit> = flow {
        machineResource.initiateUpdate(params)
        emit(Unit)
    }

    override suspend fun fetchCheckUpdate(type: CoffeeMachine.MachineType): Flow<CheckUpdates> = flow {
        emit(machineResource.machineCheckUpdates(type))
    }

}
