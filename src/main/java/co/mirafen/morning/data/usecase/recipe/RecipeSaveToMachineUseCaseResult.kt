/*
 * Models the outcome of saving a recipe to the machine: success, or a failure tagged with an error
 * type.
 */
package co.mirafen.morning.data.usecase.recipe

sealed class RecipeSaveToMachineUseCaseResult {
    object Success : RecipeSaveToMachineUseCaseResult()
    data class Fail(
        val error: ErrorType,
    ) : RecipeSaveToMachineUseCaseResult()

    enum class ErrorType {
        MACHINE_LIST_IS_FULL,
        UNKNOWN
    }
}
