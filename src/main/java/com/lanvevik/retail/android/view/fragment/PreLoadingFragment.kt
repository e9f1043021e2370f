/*
 * Gates app start behind a chain of runtime permissions and a Bluetooth check, then opens the
 * sign-in screen. After onViewCreated fills the progress bar, control passes through registered
 * result launchers, each granting callback launching the next request: coarse location, fine
 * location, Bluetooth enabled, camera, phone state, then Bluetooth scan and connect on Android 12
 * and later, then storage. A denial at any step before storage stops the chain with a message on
 * screen, while the storage step leads to sign-in whether granted or denied. A device with no
 * Bluetooth adapter goes to sign-in once coarse location is held, skipping the later steps.
 */
package com.lanvevik.retail.android.view.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity.RESULT_OK
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.lanvevik.retail.android.BuildConfig
import com.lanvevik.retail.android.R
import com.lanvevik.retail.android.databinding.FragmentPreloadingBinding
import com.lanvevik.retail.android.view.activity.PreLoadingActivity
import com.lanvevik.retail.android.view.activity.SignInActivity
import com.lanvevik.retail.android.viewmodel.PreLoadingViewModel
import io.reactivex.disposables.CompositeDisposable
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket
import java.util.Random
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Casts activity to PreLoadingActivity in many places, so it must be hosted by that activity or
 * those casts throw ClassCastException.
 */
class PreLoadingFragment:Fragment() {

    /**
     * Assigned in onCreateView; the permission callbacks write their denial messages through it,
     * so they rely on the view existing when they run.
     */
    private lateinit var binding: FragmentPreloadingBinding

    /**
     * Assigned in onCreate, before any view exists.
     */
    lateinit var viewModel: PreLoadingViewModel

    lateinit var cm: ConnectivityManager

    val TAG = javaClass.simpleName

    private var rxDisposable = CompositeDisposable()

    /**
     * Both this and mBluetoothAdapter are filled only in checkPermissionAndTurnOnBluetooth, after
     * coarse location is held, and stay null until then.
     */
    private var mBluetoothManager: BluetoothManager? = null

    var mBluetoothAdapter: BluetoothAdapter? = null

    /**
     * The online branch of the storage callback polls this every 100 ms and opens sign-in only
     * once it is true; it starts true, so while it stays true that wait passes on its first check.
     */
    var isCompletedGetSetting = true

    // Bluetooth Permission Check, Enable ---------------------------------------------------------
    private var isRunCheckPermissionAndTurnOnBluetooth = false
    val PERMISSION_REQUEST_COARSE_LOCATION = 2
    val PERMISSION_REQUEST_EXTERNAL_STORAGE = 4
    val PERMISSIONS_REQUEST_CAMERA = 5
    val PERMISSIONS_REQUEST_READ_PHONE_STATE = 6
    val PERMISSION_REQUEST_BLUETOOTH_SCAN = 7
    val PERMISSION_REQUEST_BLUETOOTH_CONNECT = 8
    val REQUEST_ENABLE_BT = 100
    val REQUEST_ALL_PERMISSIONS = 1000
    // --------------------------------------------------------------------------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Done in onCreate so the view model exists before onCreateView and any callback runs.
        initViewModel()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_preloading, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Log.e(TAG, "onViewCreated() 진입!!!!")
        // The bar is set straight to full, so the label reads "100 %".
        binding.preLoadingProgressbar.progress = 100
        binding.preLoadingProgressbar.invalidate()
        binding.preLoadingProgressbarText.text = "${binding.preLoadingProgressbar.progress} %"

        // Without coarse location, the activity's isAllowedToOpenLocationPermission decides
        // between starting the permission chain and handing control back through moveToTwo; with
        // it already held, the chain starts at once.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {    // 포미션 허용되지 않았다면
            Log.e(TAG, "퍼미션 허용되지 않음")
            if((activity as PreLoadingActivity).isAllowedToOpenLocationPermission) {
                checkPermissionAndTurnOnBluetooth()
            }
            else
                (activity as PreLoadingActivity).moveToTwo()
        }
        else {  // 포미션이 이미 허용되었다면
            checkPermissionAndTurnOnBluetooth()
        }
    }

    override fun onResume() {
        super.onResume()

        Log.e(TAG, "onResume() 진입!!!!")

        // The flag is set only here, so onResume starts the chain at most once per fragment
        // instance; onViewCreated starts it without checking or setting the flag.
        if(!isRunCheckPermissionAndTurnOnBluetooth) {
            if ((activity as PreLoadingActivity).isAllowedToOpenLocationPermission) {
                Log.e(TAG, "onResume() 진입!!!! -> checkPermissionAndTurnOnBluetooth() 실행")
                isRunCheckPermissionAndTurnOnBluetooth = true
                checkPermissionAndTurnOnBluetooth()
             }
        }
    }

    /**
     * Both outcomes re-run the check: once Bluetooth is on it moves to the camera step, and if
     * still off the enable prompt is shown again.
     */
    private val resultLauncher_EnableBluetooth = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if(result.resultCode == RESULT_OK) {
            checkPermissionAndTurnOnBluetooth()
        }
        else
            checkPermissionAndTurnOnBluetooth()
    }

    /**
     * Launchers are registered as properties so registration happens while the fragment is
     * constructed, before it is created, as registerForActivityResult requires. Granting coarse
     * location goes on to fine location.
     */
    private val mCoarseLocationPermissionResult = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted->
        if(isGranted) {
            Log.e(TAG, "onActivityResult: PERMISSION GRANTED 1-1")
            mLocationPermissionResult.launch(Manifest.permission.ACCESS_FINE_LOCATION)
        }
        else {
            Log.e(TAG, "onActivityResult: PERMISSION DENIED 1-1")
            binding.preLoadingMessage.setText("MobiPrint needs coarse location permission to start.")
        }
    }

    private val mLocationPermissionResult = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted->
        if(isGranted) {
            Log.e(TAG, "onActivityResult: PERMISSION GRANTED 1-2")
            // With both location permissions held, re-entering the check reaches its Bluetooth
            // branch.
            checkPermissionAndTurnOnBluetooth()
        }
        else {
            Log.e(TAG, "onActivityResult: PERMISSION DENIED 1-2")
            binding.preLoadingMessage.setText("MobiPrint needs fine location permission to start.")
        }
    }

    private val mCameraPermissionResult = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted->
        if(isGranted) {
            Log.e(TAG, "onActivityResult: PERMISSION GRANTED 2")
            mPhoneStatePermissionResult.launch(Manifest.permission.READ_PHONE_STATE)
        }
        else {
            Log.e(TAG, "onActivityResult: PERMISSION DENIED 2")
            binding.preLoadingMessage.setText("MobiPrint needs Camera permission to start.")
        }
    }

    private val mPhoneStatePermissionResult = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted->
        if(isGranted) {
            Log.e(TAG, "onActivityResult: PERMISSION GRANTED 3")

            // BLUETOOTH_SCAN and BLUETOOTH_CONNECT are runtime permissions only from Android 12
            // (API 31); on older versions phone state leads straight to storage.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                mBluetoothScanPermissionResult.launch(Manifest.permission.BLUETOOTH_SCAN)
            }
            else {  //  Build.VERSION.SDK_INT < Build.VERSION_CODES.S
                mStoragePermissionResult.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
        }
        else {
            Log.e(TAG, "onActivityResult: PERMISSION DENIED 3")
            binding.preLoadingMessage.setText("MobiPrint needs Phone State permission to start.")
        }
    }

    private val mBluetoothScanPermissionResult = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted->
        if(isGranted) {
            Log.e(TAG, "onActivityResult: PERMISSION GRANTED 4")
            mBluetoothConnectPermissionResult.launch(Manifest.permission.BLUETOOTH_CONNECT)
        }
        else {
            Log.e(TAG, "onActivityResult: PERMISSION DENIED 4")
            binding.preLoadingMessage.setText("MobiPrint needs Bluetooth permission to start.")
        }
    }

    private val mBluetoothConnectPermissionResult = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted->
        if(isGranted) {
            Log.e(TAG, "onActivityResult: PERMISSION GRANTED 5")
            mStoragePermissionResult.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        else {
            Log.e(TAG, "onActivityResult: PERMISSION DENIED 5")
            binding.preLoadingMessage.setText("MobiPrint needs Bluetooth permission to start.")
        }
    }

    /**
     * Last step of the chain; every outcome here ends by opening sign-in.
     */
    private val mStoragePermissionResult = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted->
        if(isGranted) {
            Log.e(TAG, "onActivityResult: PERMISSION GRANTED 6")

            // isOnline holds the calling thread until its probe finishes, up to about 1.5 s plus
            // one 100 ms poll.
            if(isOnline()) {

                // Async on the main dispatcher runs the block after this callback returns, and
                // delay lets the main thread keep working between polls of isCompletedGetSetting.
                GlobalScope.async(Dispatchers.Main) {
                    while(!isCompletedGetSetting) {
                        delay(100)
                    }

                    Log.e(TAG, "Move to Sign in #2")
                    startActivity(Intent(requireContext(), SignInActivity::class.java))
                    (activity as PreLoadingActivity).overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
                }
            } else {

                // Offline, sign-in opens without waiting on isCompletedGetSetting.
                GlobalScope.async(Dispatchers.Main) {
                    Log.e(TAG, "Move to Sign in #3")
                    startActivity(Intent(requireContext(), SignInActivity::class.java))
                    (activity as PreLoadingActivity).overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
                }
            }
        }
        else {
            Log.e(TAG, "onActivityResult: PERMISSION DENIED 6")
            binding.preLoadingMessage.setText("MobiPrint needs Storage permission to start.")

            // The one-second delay keeps the denial message visible before sign-in opens; the
            // wait ends with the fragment.
            lifecycleScope.launch(Dispatchers.Main) {

                delay(1000)

                Log.e(TAG, "Move to Sign in #4")
                startActivity(Intent(requireContext(), SignInActivity::class.java))
                (activity as PreLoadingActivity).overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
            }
        }
    }

    fun checkPermissionAndTurnOnBluetooth() {

        Log.e(TAG, "다음으로... # 1")

        // On the first pass this asks for coarse location; that callback chains fine location,
        // whose grant calls this method again and then reaches the else branch.
        if(ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Log.e(TAG, "다음으로... # 2")
            mCoarseLocationPermissionResult.launch(Manifest.permission.ACCESS_COARSE_LOCATION)
        }
        else {
            Log.e(TAG, "다음으로... 3")
            mBluetoothManager = (activity as PreLoadingActivity).getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
            mBluetoothAdapter = mBluetoothManager!!.adapter

            // A null adapter means the device has no Bluetooth, so sign-in opens at once and the
            // camera, phone state and storage requests are never made.
            if (mBluetoothAdapter == null) {
                Log.e(TAG, "다음으로...4")

                Log.e(TAG, "Move to Sign in #1")
                startActivity(Intent(requireContext(), SignInActivity::class.java))
                (activity as PreLoadingActivity).overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
            }
            else {
                Log.e(TAG, "다음으로...5")
                // When disabled, the system enable dialog opens and its result re-enters this
                // method through resultLauncher_EnableBluetooth.
                if(!mBluetoothAdapter!!.isEnabled) {

                    Log.e(TAG, "다음으로...6")
                    val intent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                    resultLauncher_EnableBluetooth.launch(intent)
                }
                else {
                    Log.e(TAG, "다음으로...7")
                    // Bluetooth is on and location held, so the chain continues at camera.
                    mCameraPermissionResult.launch(Manifest.permission.CAMERA)
                }
            }
        }
    }

    // Blocks until a TCP connection to a public DNS server succeeds or fails
    @SuppressLint("MissingPermission")
    fun isOnline(): Boolean {

        // 0 means the probe is still running, 1 that it connected, 2 that it threw IOException;
        // AtomicInteger makes the IO thread's write visible to the polling thread.
        val rtn = AtomicInteger(0)

        GlobalScope.async(Dispatchers.IO) {
            try {
                val socket = Socket()
                val socketAddress = InetSocketAddress(BuildConfig.ONLINE_PROBE_HOST, BuildConfig.ONLINE_PROBE_PORT)

                // The 1500 ms timeout bounds the wait: a probe that times out sets 2 at about 1.5
                // s, seen by the loop within one more 100 ms sleep.
                socket.connect(socketAddress, 1500)
                socket.close()

                rtn.set(1) // true
            } catch (e: IOException) {
                rtn.set(2)
            }
        }

        // Spins until the IO coroutine writes a non-zero result.
        while(rtn.get() == 0) {
            Thread.sleep(100)
        }

        return if(rtn.get() == 1) true else false
    }

    fun ClosedRange<Int>.random(): Int {
        return Random().nextInt(endInclusive - start) + start
    }

    companion object {
        /**
         * Attaches an empty arguments Bundle so arguments is non-null for a fragment built this
         * way.
         */
        fun newInstance() : PreLoadingFragment {
            val fragment = PreLoadingFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }

    private fun initViewModel() {
        // ViewModelProvider(this) scopes the view model to this fragment, so the same instance
        // comes back after a configuration change.
        viewModel = ViewModelProvider(this).get(PreLoadingViewModel::class.java)
    }

    fun showSnackBar(msg: String) {
        // requireView throws IllegalStateException if called before onCreateView or after the view
        // is destroyed; the bar stays for LENGTH_LONG unless CLOSE dismisses it sooner.
        val snackbar = Snackbar.make(requireView().findViewById<ConstraintLayout>(R.id.preloading_layout), msg, Snackbar.LENGTH_LONG)
        snackbar.setAction("CLOSE") {
            snackbar.dismiss()
        }
        snackbar.setActionTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        snackbar.show()
    }
}
