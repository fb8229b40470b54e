package co.mirafen.morning.ui.util

import org.valiktor.Constraint
import org.valiktor.ConstraintViolationException
import org.valiktor.Validator
import org.valiktor.constraints.Valid

/*
* Validation process for all properties.
* Valiktor's validation.
* */
fun <E> validate(
    data: E,
    validator: Validator<E>.(E) -> Unit,
    result: (Constraint) -> Unit
): Boolean {
    return try {
        /* Always validate the current object. */
        val dataValidator = Validator(data)

        /* Use the invocation specific validator. */
        validator(dataValidator, data)

        // Violations are thrown so the catch block handles the reporting and the false result in
        // one place.
        if (dataValidator.constraintViolations.isNotEmpty()) {
            throw ConstraintViolationException(dataValidator.constraintViolations)
        }

        /* Send a valid Constraint as result. */
        result(Valid)

        /* Return valid as true. */
        true
    } catch (e: ConstraintViolationException) {
        /* Let's print them one by one */
        e.constraintViolations.map { constraintViolation ->
            "${constraintViolation.property}: ${constraintViolation.constraint.name}"
        }.forEach(::println)

        // Only the first violation reaches `result`. The rest are just printed.
        result(e.constraintViolations.map { it.constraint }.first())

        /* Return valid as false. */
        false
    }
}
