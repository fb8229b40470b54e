/*
 * Exposes the first three entries of stageDtos as flat id, weight (the stage's output) and
 * pressure properties, and builds an independent copy from them. Getters and setters read and
 * write the shared Stage objects in place. A profile therefore needs at least three stages; with
 * fewer, including the empty default list, any access past the end throws
 * IndexOutOfBoundsException.
 */
package co.mirafen.morning.model

var PressureProfile.stage1Id: Int
    get() = stageDtos[0].id
    set(value) {
        stageDtos[0].id = value
    }

var PressureProfile.stage1Weight: Int
    get() = stageDtos[0].output
    set(value) {
        stageDtos[0].output = value
    }

var PressureProfile.stage1Pressure: Int
    get() = stageDtos[0].pressure
    set(value) {
        stageDtos[0].pressure = value
    }

var PressureProfile.stage2Id: Int
    get() = stageDtos[1].id
    set(value) {
        stageDtos[1].id = value
    }

var PressureProfile.stage2Weight: Int
    get() = stageDtos[1].output
    set(value) {
        stageDtos[1].output = value
    }

var PressureProfile.stage2Pressure: Int
    get() = stageDtos[1].pressure
    set(value) {
        stageDtos[1].pressure = value
    }

var PressureProfile.stage3Id: Int
    get() = stageDtos[2].id
    set(value) {
        stageDtos[2].id = value
    }

var PressureProfile.stage3Weight: Int
    get() = stageDtos[2].output
    set(value) {
        stageDtos[2].output = value
    }

var PressureProfile.stage3Pressure: Int
    get() = stageDtos[2].pressure
    set(value) {
        stageDtos[2].pressure = value
    }

/**
 * Builds new Stage objects so that edits to the copy do not reach this profile, unlike copy(),
 * which keeps the same list and stages; stages after the third are dropped.
 */
fun PressureProfile.deepCopy(): PressureProfile {
    return PressureProfile(
        id = id,
        name = name,
        active = active,
        stageDtos = listOf(
            Stage(
                id = stage1Id,
                output = stage1Weight,
                pressure = stage1Pressure
            ),
            Stage(
                id = stage2Id,
                output = stage2Weight,
                pressure = stage2Pressure
            ),
            Stage(
                id = stage3Id,
                output = stage3Weight,
                pressure = stage3Pressure
            ),
        )
    )
}
