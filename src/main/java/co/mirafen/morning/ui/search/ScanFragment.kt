/*
 * Shows a back-camera preview, takes a JPEG when the scan button is tapped, and passes the file to
 * the activity-scoped view model for upload. onViewCreated asks for the camera permission. When it
 * is granted, startCamera gets the camera provider and bindPreview binds a Preview and an
 * ImageCapture to the fragment. The flash flag is read both by the toggle and by bindPreview.
 * Three flows from the view model hide the loading indicator, and two of them move on to the
 * result screen.
 */
package co.mirafen.morning.ui.search

import android.Manifest
import android.content.Context
import android.graphics.ImageFormat
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import co.mirafen.morning.R
import co.mirafen.morning.databinding.FragmentScanBinding
import co.mirafen.morning.ui.util.FragmentViewBindingDelegate
import co.mirafen.morning.ui.util.setOnHapticClickListener
import co.mirafen.morning.util.debugLog
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ScanFragment : Hilt_ScanFragment(R.layout.fragment_scan) {
    private val binding by FragmentViewBindingDelegate(FragmentScanBinding::class.java, this)

    /**
     * Scoped to the activity, so the search mode and results stay available to the other screens
     * of the same activity.
     */
    val viewModel: ScanViewModel by activityViewModels()

    private val args: ScanFragmentArgs by navArgs()

    private lateinit var permissionLauncher: ActivityResultLauncher<Array<String>>

    /**
     * Stays null until the permission is granted and bindPreview runs, so takePhoto and the flash
     * toggle must handle null.
     */
    private var imageCapture: ImageCapture? = null

    private var camera: Camera? = null

    /**
     * Not saved with the instance state, so each new fragment starts with the flash off.
     */
    private var isFlashEnabled = false

    private lateinit var cameraExecutor: ExecutorService

    /**
     * Kept from onAttach so the provider listener in startCamera has a Context without calling
     * requireContext.
     */
    private lateinit var safeContext: Context

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.safeContext = context
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Copied into the shared view model so searchByTextButton can read the mode later, even
        // after the arguments are gone.
        viewModel.isRecipeSearch = args.isRecipeSearch
        permissionLauncher = registerLauncher(::startCamera)
        requestPermissions(permissionLauncher, arrayOf(Manifest.permission.CAMERA))

        // Capture callbacks run on this single thread, not on main, which is why onImageSaved hops
        // into a coroutine before it uploads.
        cameraExecutor = Executors.newSingleThreadExecutor()
        binding.closeIcon.setOnHapticClickListener {
            popBackStack()
        }

        binding.flashButton.apply {
            setImageResource(
                if (isFlashEnabled) {
                    R.drawable.ic_flash_on
                } else {
                    R.drawable.ic_flash_off
                }
            )
            setOnHapticClickListener {
                isFlashEnabled = !isFlashEnabled
                // Applies to a capture that is already bound. If the camera is not bound yet,
                // bindPreview reads isFlashEnabled later instead.
                imageCapture?.flashMode =
                    if (!isFlashEnabled) ImageCapture.FLASH_MODE_OFF else ImageCapture.FLASH_MODE_ON
                setImageResource(
                    if (isFlashEnabled) {
                        R.drawable.ic_flash_on
                    } else {
                        R.drawable.ic_flash_off
                    }
                )
            }
        }

        binding.scanButton.setOnHapticClickListener {
            setStaticPreview()
            setOverlay()
            takePhoto()
        }

        binding.searchByTextButton.setOnHapticClickListener {
            popBackStack()
            navigateToSearchFragment(viewModel.isRecipeSearch)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and starts again when it returns.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.recipesStateFlow.collectLatest {
                        hideLoadingIndicator()
                        // Only emissions with isNewData cause navigation. Every other emission
                        // just clears the indicator.
                        if (it.isNewData) {
                            launch(Dispatchers.Main) {
                                navigateToScanResultFragment()
                            }
                        }
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.emptyListFlow.collectLatest {
                        hideLoadingIndicator()
                        navigateToScanResultFragment()
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.errorFlow.collectLatest {
                        hideLoadingIndicator()
                    }
                }
            }
        }
    }

    private fun requestPermissions(
        launcher: ActivityResultLauncher<Array<String>>,
        permission: Array<String>
    ) {
        launcher.launch(permission)
    }

    private fun startCamera() {
        ProcessCameraProvider.getInstance(safeContext).apply {
            addListener(
                {
                    val cameraProvider = get()
                    // Clears any earlier binding on this provider so a repeated start does not
                    // stack use cases.
                    cameraProvider.unbindAll()
                    bindPreview(cameraProvider)
                },
                ContextCompat.getMainExecutor(safeContext)
            )
        }
    }

    private fun bindPreview(cameraProvider: ProcessCameraProvider) {
        val preview = Preview.Builder().build()

        val cameraSelector = CameraSelector.Builder()
            .requireLensFacing(CameraSelector.LENS_FACING_BACK)
            .build()

        imageCapture = ImageCapture
            .Builder()
            .setCaptureMode(ImageCapture.CAPTURE_MODE_MAXIMIZE_QUALITY)
            .setBufferFormat(ImageFormat.JPEG)
            .build()
        imageCapture!!.flashMode =
            if (isFlashEnabled) ImageCapture.FLASH_MODE_ON else ImageCapture.FLASH_MODE_OFF

        preview.setSurfaceProvider(binding.previewView.surfaceProvider)

        // Bound to the fragment rather than its view lifecycle, so the camera follows the
        // fragment's own start and stop.
        camera = cameraProvider.bindToLifecycle(
            this, cameraSelector, imageCapture, preview
        )
    }

    private fun takePhoto() {
        val imageCapture = imageCapture ?: return
        showLoadingIndicator()

        // The name comes from the device ANDROID_ID, so every capture on a device reuses one file
        // in filesDir and overwrites the previous photo. The same name is passed to uploadPhoto.
        val filename = Settings.Secure.getString(
            context!!.contentResolver, Settings.Secure.ANDROID_ID
        ) + ".jpeg"

        val photoFile = File(activity!!.filesDir, filename)

        val outputOptions = ImageCapture.OutputFileOptions.Builder(photoFile).build()

        imageCapture.takePicture(
            outputOptions, cameraExecutor, object : ImageCapture.OnImageSavedCallback {
                override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                    debugLog(TAG, "Photo saved: ")
                    viewLifecycleOwner.lifecycleScope.launch {
                        // repeatOnLifecycle runs its block again each time the view returns to
                        // STARTED. This flag makes the upload start only once. If the save
                        // finishes while the view is stopped, the upload waits until the view is
                        // started again.
                        var uploaded = false
                        viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                            if (!uploaded) {
                                uploaded = true
                                launch(Dispatchers.Main) {
                                    viewModel.uploadPhoto(photoFile, filename)
                                }
                            }
                        }
                    }
                }

                // Only the indicator is cleared here. The frozen frame and the overlay from the
                // scan tap stay on screen.
                override fun onError(exception: ImageCaptureException) {
                    debugLog(TAG, "Photo capture failed: ${exception.message}", exception)
                    hideLoadingIndicator()
                }
            })
    }

    private fun setStaticPreview() {
        // Freezes the last preview frame on screen while the full-quality capture and the upload
        // run.
        binding.staticPreviewView.setImageBitmap(binding.previewView.bitmap)
        binding.staticPreviewView.visibility = View.VISIBLE
        binding.previewView.visibility = View.GONE
    }

    private fun setOverlay() {
        binding.overlay.visibility = View.VISIBLE
    }

    private fun registerLauncher(callBack: () -> Unit): ActivityResultLauncher<Array<String>> {
        return registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { permison: Map<String, Boolean> ->

            val resultToStatusMap: Map<String, Boolean> = permison.filterNot { it.value }

            // Holds only the permissions that were refused. An empty result map also counts as no
            // denial and leads to callBack.
            val deniedResults = resultToStatusMap.keys.toList()
            if (deniedResults.isNotEmpty()) {
                // A refused permission whose rationale is no longer shown lands under the true
                // key. For example, a CAMERA denial with "don't ask again" goes to true and opens
                // the settings dialog. A plain first denial goes to false and opens the rationale
                // dialog.
                val doNotShowRequestRationale =
                    deniedResults.groupBy { !shouldShowRequestPermissionRationale(it) }

                doNotShowRequestRationale[false]?.let { showRationaleDialog() }
                doNotShowRequestRationale[true]?.let { showAppSettingsDialog() }
            } else {
                // Reached only when no requested permission was refused, so the camera starts only
                // after the grant.
                callBack()
            }
        }
    }

    private fun showAppSettingsDialog() {
        val title = getString(R.string.app_setting_title)
        val message = getString(R.string.app_setting_message)
        // Both buttons pop this screen. Only the first one then opens the app settings.
        showSettings(title, message, {
            popBackStack()
            showAppSettings()
        }, {
            popBackStack()
        })
    }

    private fun showRationaleDialog() {
        val title = getString(R.string.app_setting_title)
        val message = getString(R.string.app_setting_message)
        // Uses the same title and message strings as the settings dialog. Dismissing it leaves the
        // scan screen.
        showAlert(title, message) { popBackStack() }
    }

    companion object {
        /**
         * The class's simple name, used to tag the debugLog output from capture.
         */
        private val TAG: String = ScanFragment::class.java.simpleName
    }

}
