/*
 * Hosts a two-page ViewPager that is shown before the rest of the app. Page 0 is a
 * PreLoadingFragment and page 1 is a LocationPermissionDisclosureFragment, both supplied by the
 * inner PagerAdapter. moveToOne and moveToTwo switch pages after a one-second pause, so they rely
 * on onCreate having set binding first. CopyAssetFiles copies a bundled asset into a folder on
 * external storage on a background coroutine.
 */
package com.lanvevik.retail.android.view.activity

import android.os.Bundle
import android.os.Environment
import android.util.Log
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.lanvevik.retail.android.R
import com.lanvevik.retail.android.databinding.ActivityPreloadingBinding
import com.lanvevik.retail.android.view.fragment.LocationPermissionDisclosureFragment
import com.lanvevik.retail.android.view.fragment.PreLoadingFragment
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay

class PreLoadingActivity : BaseActivity() {
    /**
     * Created in onCreate and attached to the pager there.
     */
    private var mPagerAdapter: PagerAdapter? = null
    private lateinit var binding: ActivityPreloadingBinding
    private val TAG = this.javaClass.simpleName

    var isAllowedToOpenLocationPermission = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_preloading)

        binding.preLoadingContainer.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // The anonymous object's enclosing method is onPageSelected, so this logs that
                // name with the selected index.
                Log.e(TAG, "${object {}.javaClass.enclosingMethod!!.name}() - $position")
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

        mPagerAdapter = PagerAdapter(supportFragmentManager)

        binding.preLoadingContainer.adapter = mPagerAdapter

        // With only two pages, a limit of 2 keeps both fragments alive instead of destroying the
        // one off screen.
        binding.preLoadingContainer.offscreenPageLimit = 2

    }

    override fun onStart() {
        super.onStart()
    }

    fun moveToOne() {
        Log.e(TAG, "moveToOne()")
        // Runs on the Main dispatcher so the pager is changed on the UI thread, and delay suspends
        // without blocking it.
        GlobalScope.async(Dispatchers.Main) {
            delay(1000)
            binding.preLoadingContainer.currentItem = 0
        }
    }

    fun moveToTwo() {
        Log.e(TAG, "moveToTwo()")
        GlobalScope.async(Dispatchers.Main) {
            delay(1000)
            binding.preLoadingContainer.currentItem = 1
        }
    }


    /**
     * With this behaviour, only the visible fragment is resumed and the other stays at STARTED.
     */
    inner class PagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        /**
         * Page count, so the pager only asks getItem for positions 0 and 1.
         */
        var NumOfTabs: Int = 2

        override fun getItem(position: Int): Fragment {
            return when (position) {
                0 -> {
                    PreLoadingFragment.newInstance()
                }
                1 -> {
                    LocationPermissionDisclosureFragment.newInstance()
                }
                else -> {
                    PreLoadingFragment.newInstance()
                }
            }
        }

        override fun getCount(): Int {
            return NumOfTabs
        }

    }

    private fun CopyAssetFiles() {
        // Uses the IO dispatcher to keep disk work off the main thread. An exception stops any
        // remaining files and is only logged.
        GlobalScope.async(Dispatchers.IO) {
            try {
                val assetManager = assets
                val files = arrayOf("pdfsample.pdf")
                var outFile: File?
                var `in`: InputStream
                var out: OutputStream

                for (filename in files) {
                    `in` = assetManager.open(filename)

                    var destFolder = File(Environment.getExternalStorageDirectory().toString() + "/MobiPrint")
                    // mkdir creates just the last folder, under the external storage root.
                    if (!destFolder.exists()) {
                        destFolder.mkdir()
                    }

                    outFile = File(Environment.getExternalStorageDirectory().toString() + "/MobiPrint", filename)
                    // FileOutputStream replaces an existing file of the same name.
                    out = FileOutputStream(outFile)

                    val buffer = ByteArray(1024)
                    // read returns -1 at end of stream, and write uses the count read, so a
                    // 2500-byte file is copied as 1024, 1024 and 452 bytes.
                    var read: Int = `in`.read(buffer)
                    while (read != -1) {
                        out.write(buffer, 0, read)
                        read = `in`.read(buffer)
                    }
                    `in`.close()
                    out.flush()
                    out.close()
                }
            } catch (e: Exception) {
                Log.e(TAG, "${object {}.javaClass.enclosingMethod!!.name}() - Error copying asset files.")
            }
        }
    }

    /**
     * super is not called, so the Back key does not finish this activity.
     */
    override fun onBackPressed() {

    }
}
