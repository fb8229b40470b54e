/*
 * Turns system Bluetooth adapter state broadcasts into callbacks on one listener, reporting only
 * the fully on and fully off states. registerReceiver stores the listener and registers with the
 * constructor's context. unregisterReceiver clears the listener and unregisters. The
 * isRegisterReceiver flag turns repeated calls of either method into no-ops.
 */
package co.mirafen.morning.service

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

/**
 * 接受蓝牙状态广播接收器
 */
class BluetoothReceiver(
    private var mContext: Context
) : BroadcastReceiver() {
    var isRegisterReceiver = false
    private var mOnBluetoothStateListener: OnBluetoothStateListener? = null
    private val filter = IntentFilter()

    init {
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
    }

    override fun onReceive(context: Context?, intent: Intent) {
        when (intent.action ?: return) {
            BluetoothAdapter.ACTION_STATE_CHANGED -> {
                // A missing extra falls back to ERROR, which matches no branch and is dropped, as
                // are the TURNING_ON and TURNING_OFF states.
                when (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)) {
                    BluetoothAdapter.STATE_OFF -> {
                        mOnBluetoothStateListener?.onStateChange(BluetoothAdapter.STATE_OFF)
                    }
                    BluetoothAdapter.STATE_ON -> {
                        mOnBluetoothStateListener?.onStateChange(BluetoothAdapter.STATE_ON)
                    }
                }
            }
        }
    }

    fun registerReceiver(listener: OnBluetoothStateListener) {
        // A second call while registered returns early, so the first listener stays in place.
        if (isRegisterReceiver) return
        this.mOnBluetoothStateListener = listener
        mContext.registerReceiver(this, filter)
        isRegisterReceiver = true
    }

    fun unregisterReceiver() {
        if (!isRegisterReceiver) return
        this.mOnBluetoothStateListener = null
        mContext.unregisterReceiver(this)
        isRegisterReceiver = false
    }

    fun interface OnBluetoothStateListener {
        fun onStateChange(state: Int)
    }
}
