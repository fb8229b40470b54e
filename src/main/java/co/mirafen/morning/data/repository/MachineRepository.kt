/*
 * Declares the coffee machine operations as suspend functions, each returning a Flow that callers
 * collect to get the result. Changes to a machine emit Unit, while lookups emit machines or update
 * information.
 */
package co.mirafen.morning.data.repository

import co.mirafen.morning.model.CheckUpdates
import co.mirafen.morning.model.CoffeeMachine
import co.mirafen.morning.model.UpdateParams
import kotlinx.coroutines.flow.Flow

interface MachineRepository {

    suspend fun retrieveCoffeeMachines(): Flow<List<CoffeeMachine>>

    suspend fun resetMachine(): Flow<Unit>

    suspend fun fetchMachine(machineId: String): Flow<CoffeeMachine>

    /**
     * The emitted machine may be null, so callers must handle a missing result.
     */
    suspend fun createCoffeeMachine(machine: CoffeeMachine): Flow<CoffeeMachine?>

    suspend fun updateMachine(id: String, active: Boolean): Flow<Unit>

    suspend fun updateMachineName(
        machineId: String,
        name: String
    ): Flow<Unit>

    /**
     * The timeout defaults to 0 when callers leave it out.
     */
    suspend fun updateMachineEnergySaving(
        machineId: String,
        energySaveTimeout: Int = 0
    ): Flow<Unit>

    suspend fun deleteMachine(
        machineId: String
    ): Flow<Unit>

    suspend fun listActiveUserMachines(
        active: Boolean,
        type: CoffeeMachine.MachineType
    ): Flow<List<CoffeeMachine>>

    suspend fun fetchCheckUpdate(
        type: CoffeeMachine.MachineType
    ): Flow<CheckUpdates>


    suspend fun initializeUpdate(
        params: UpdateParams
    ): Flow<Unit>

}
