// Stand-in for CameraX's CameraSelector (androidx.camera:camera-core), part of a plain camera stand-in:
// it names the lens that the use cases need.
package androidx.camera.core

class CameraSelector private constructor(internal val lensFacing: Int?) {
    class Builder {
        private var lensFacing: Int? = null

        fun requireLensFacing(lensFacing: Int) = apply { this.lensFacing = lensFacing }

        fun build() = CameraSelector(lensFacing)
    }

    companion object {
        const val LENS_FACING_BACK = 1
    }
}
