/*
 * Shared base for pairing screens that asks for the Bluetooth and location permissions the running
 * Android version needs, then reacts to the result. A subclass registers a launcher with
 * registerLauncher, then passes it and the companion's permissions to requestPermissions. The
 * callback runs onSuccess only when every permission is granted; otherwise it shows a rationale
 * alert, an app-settings prompt, or both. It also offers a confirmation that cancels pairing.
 */
package co.mirafen.morning.ui.coffeemachine.pairing

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.BLUETOOTH
import android.Manifest.permission.BLUETOOTH_CONNECT
import android.Manifest.permission.BLUETOOTH_SCAN
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.LayoutRes
import co.mirafen.morning.R
import co.mirafen.morning.ui.base.BaseFragment

abstract class BasePairingFragment(@LayoutRes id: Int) : BaseFragment(id) {

    fun requestPermissions(
        launcher: ActivityResultLauncher<Array<String>>,
        permissions: Array<String>
    ) {
        launcher.launch(permissions)
    }

    fun registerLauncher(onSuccess: () -> Unit): ActivityResultLauncher<Array<String>> {
        // Registration must happen while the fragment is being created, before it is started, so
        // call this from a property initializer or onCreate.
        val launcher = registerForActivityResult(contract) { result ->
            val deniedList =
                result.filter { !it.value }.map { it.key }

            if (deniedList.isNotEmpty()) {
                // Splits the denied permissions by whether the system still allows explaining
                // them. For example, BLUETOOTH_SCAN with rationale true and ACCESS_FINE_LOCATION
                // with false give both keys, so both dialogs appear.
                val map = deniedList.groupBy { shouldShowRequestPermissionRationale(it) }
                if (map[true] != null)
                    showRationaleDialog()
                if (map[false] != null)
                    showAppSettingsDialog()
            } else {
                onSuccess()
            }
        }
        return launcher
    }

    fun showConfirmCancellationProcessDialog() {
        showConfirm(
            message = getString(R.string.cancel_connection_message)
        ) {
            // On confirmation this pops up to and including the choose_machine_type destination,
            // which leaves the whole pairing flow.
            popBackStack(R.id.choose_machine_type, inclusive = true)
        }
    }

    private fun showAppSettingsDialog() {
        showSettings(null, getString(R.string.bluetooth_peripheral_usage_description), {
            showAppSettings()
        })
    }

    private fun showRationaleDialog() {
        showAlert(null, getString(R.string.bluetooth_peripheral_usage_description), null)
    }

    companion object {
        private val contract = ActivityResultContracts.RequestMultiplePermissions()
        /**
         * Evaluated once when the class loads: API 31 and above need BLUETOOTH_SCAN and
         * BLUETOOTH_CONNECT, while older versions need the legacy BLUETOOTH permission.
         */
        val permissions = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
                arrayOf(
                    ACCESS_FINE_LOCATION,
                    BLUETOOTH_SCAN,
                    BLUETOOTH_CONNECT
                )
            }
            else -> {
                arrayOf(
                    ACCESS_FINE_LOCATION,
                    BLUETOOTH
                )
            }
        }
    }
}
