/*
 * Request body with two integer lists, machine_memory and out_of_memory.
 */
package co.mirafen.morning.model.api.payload

data class RecipeUpdateOrderPayload(
    val machine_memory: List<Int>,
    val out_of_memory: List<Int>
)
