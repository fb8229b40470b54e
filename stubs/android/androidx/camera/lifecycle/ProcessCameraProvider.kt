// Stand-in for CameraX's ProcessCameraProvider (androidx.camera:camera-lifecycle), part of a plain camera
// stand-in: the process's one back camera (androidx.camera.core.Camera.kt), bound to use cases until
// they are unbound or the lifecycle that they were bound to ends.
package androidx.camera.lifecycle

import android.content.Context
import androidx.camera.core.BackCamera
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.UseCase
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.google.common.util.concurrent.ListenableFuture

class ProcessCameraProvider private constructor() {
    private val backCamera = BackCamera()
    private val bound = mutableListOf<UseCase>()

    /**
     * Binds at once whatever the lifecycle's state, unlike CameraX, which runs the camera only
     * while the lifecycle is started and rejects use cases already bound to another lifecycle.
     */
    fun bindToLifecycle(lifecycleOwner: LifecycleOwner, cameraSelector: CameraSelector, vararg useCases: UseCase?): Camera {
        val lensFacing = cameraSelector.lensFacing
        if (lensFacing != null && lensFacing != CameraSelector.LENS_FACING_BACK) throw IllegalArgumentException("No camera facing $lensFacing")
        val cases = useCases.filterNotNull()
        cases.forEach { it.camera = backCamera }
        bound += cases
        lifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) unbind(cases)
        })
        return backCamera
    }

    fun unbindAll() = unbind(bound.toList())

    private fun unbind(useCases: List<UseCase>) {
        useCases.forEach { it.camera = null }
        bound -= useCases.toSet()
    }

    companion object {
        private val instance by lazy { ProcessCameraProvider() }

        @JvmStatic
        fun getInstance(context: Context): ListenableFuture<ProcessCameraProvider> =
            CallbackToFutureAdapter.getFuture { it.set(instance) }
    }
}
