// Stand-in for CameraX's UseCase (androidx.camera:camera-core), part of a plain camera stand-in: a use
// case gets the camera it is bound to, or null once unbound.
package androidx.camera.core

abstract class UseCase {
    internal var camera: BackCamera? = null
        set(value) {
            field = value
            onCameraChanged()
        }

    internal open fun onCameraChanged() {}
}
