/*
 * Shows a full-screen notice before the location permission is requested, hosted by
 * PreLoadingActivity. Tapping the turn-on button records consent on the activity and calls its
 * moveToOne, while tapping no-thanks records refusal and reveals a message. The fullscreen window
 * flag is added in onResume and cleared in onPause, so it holds only while this screen is in
 * front. The binding lives from onCreateView to onDestroyView, and the view references are dropped
 * in onDestroy.
 */
package com.lanvevik.retail.android.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import androidx.fragment.app.Fragment
import com.lanvevik.retail.android.databinding.FragmentLocationPermissionDisclosureBinding
import com.lanvevik.retail.android.view.activity.PreLoadingActivity

class LocationPermissionDisclosureFragment: Fragment() {

    private var _binding: FragmentLocationPermissionDisclosureBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that span.
     */
    private val binding get() = _binding!!

    private var turnOnButton: Button? = null
    private var noThanksButton: Button? = null

    private var fullscreenContent: View? = null
    private var fullscreenContentControls: View? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {

        _binding = FragmentLocationPermissionDisclosureBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        turnOnButton = binding.turnOn
        noThanksButton = binding.noThanks
        fullscreenContent = binding.fullscreenContent

        // The host must be PreLoadingActivity, because the cast fails for any other activity; the
        // flag is set before moveToOne so the activity can read it.
        turnOnButton?.setOnClickListener {
            (activity as PreLoadingActivity).isAllowedToOpenLocationPermission = true
            (activity as PreLoadingActivity).moveToOne()
        }

        // Refusal does not navigate anywhere: the user stays on this screen with the message
        // shown.
        noThanksButton?.setOnClickListener {
            (activity as PreLoadingActivity).isAllowedToOpenLocationPermission = false
            binding.noThanksMessage.visibility = View.VISIBLE
        }
    }

    override fun onResume() {
        super.onResume()
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    override fun onPause() {
        super.onPause()

        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        // Resets the system UI visibility flags to 0, so the next screen starts without any of
        // them set.
        activity?.window?.decorView?.systemUiVisibility = 0
    }

    override fun onDestroy() {
        super.onDestroy()
        turnOnButton = null
        noThanksButton = null

        fullscreenContent = null
        fullscreenContentControls = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view is destroyed before the fragment, so dropping the binding here stops the
        // fragment from holding the old view tree.
        _binding = null
    }

    companion object {
        private const val AUTO_HIDE = true

        private const val AUTO_HIDE_DELAY_MILLIS = 3000

        private const val UI_ANIMATION_DELAY = 300


        /**
         * Returns a new fragment with an empty argument bundle.
         */
        fun newInstance() : LocationPermissionDisclosureFragment {
            val args = Bundle()
            val fragment = LocationPermissionDisclosureFragment()
            fragment.arguments = args
            return fragment
        }
    }



}
