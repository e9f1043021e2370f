/*
 * Holds one printer's connection settings and timestamps. It exposes an Int view of the link type
 * and String views of the two Calendar timestamps for storage or display. The String setters parse
 * through parseTime, which tries a colon-separated pattern first and then the slash form the
 * getters produce. equals and hashCode are written by hand over the same fourteen constructor
 * properties, while toString prints the first eleven.
 */
package com.lanvevik.retail.android.domain

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Because this is a data class, copy and componentN functions are still generated from these
 * constructor properties, but the equals, hashCode and toString below replace the generated ones.
 */
data class CDPrinter(
    var mConnected: Boolean = false,
    var mPrinterType: PrinterTypes? = null,
    var mFriendlyName: String = "",
    var mAddress: String? = null,
    var mLastPrint: Calendar? = null,
    var mLastConnected: Calendar? = null,
    var mIp: String? = null,
    var mPort: String? = null,
    var mDescription: String? = null,
    var mIsDiscovered: Int = 0,
    var mIsManuallyAdded: Int = 0,
    var mSleepMode: Boolean = false,
    var mSpeed: String? = null,
    var mdarkness: String? = null
) {

    // 0 = Bluetooth, 1 = Wi-Fi, -1 = unknown
    var intPrinterType: Int
        get() = when (mPrinterType) {
            PrinterTypes.BLUETOOTH -> 0
            PrinterTypes.WIFI -> 1
            else -> -1
        }
        set(value) {
            // Any value other than 0 or 1 clears the type to null, so the getter then reports -1;
            // for example, setting 2 reads back as -1.
            mPrinterType = when (value) {
                0 -> PrinterTypes.BLUETOOTH
                1 -> PrinterTypes.WIFI
                else -> null
            }
        }

    /**
     * Builds hour:minute AM/PM month/day/year from mLastPrint without zero padding, and returns an
     * empty string when it is unset. Calendar.HOUR is on a 12-hour clock, so 14:05 gives 2 and 5,
     * shown as "2:5 PM". MONTH is zero-based, hence the +1, and the AM/PM text uses the default
     * locale.
     */
    var stringLastPrint: String
        get() {
            return if (mLastPrint != null) {
                mLastPrint!!.get(Calendar.HOUR).toString() + ":" +
                        mLastPrint!!.get(Calendar.MINUTE).toString() + " " +
                        mLastPrint!!.getDisplayName(Calendar.AM_PM, Calendar.SHORT, Locale.getDefault()) + " " +
                        (mLastPrint!!.get(Calendar.MONTH) + 1).toString() + "/" +
                        mLastPrint!!.get(Calendar.DAY_OF_MONTH).toString() + "/" +
                        mLastPrint!!.get(Calendar.YEAR).toString()
            } else {
                ""
            }
        }
        set(value) {
            // Input must match this pattern, with colons between month, day and year, or the getter's form.
            val format = SimpleDateFormat("HH:mm a MM:dd:yyyy")
            // A string that neither pattern accepts only logs the stack trace and leaves
            // mLastPrint as it was, whether null or set.
            try {
                val time = parseTime(format, value)
                // The Calendar is created on the first successful parse and kept afterwards, so
                // setTime overwrites that same instance in place.
                if (mLastPrint == null) mLastPrint = Calendar.getInstance()
                mLastPrint!!.setTime(time)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        }

    /**
     * Same formatting as stringLastPrint, applied to mLastConnected.
     */
    var stringLastConnected: String
        get() {
            return if (mLastConnected != null) {
                mLastConnected!!.get(Calendar.HOUR).toString() + ":" +
                        mLastConnected!!.get(Calendar.MINUTE).toString() + " " +
                        mLastConnected!!.getDisplayName(Calendar.AM_PM, Calendar.SHORT, Locale.getDefault()) + " " +
                        (mLastConnected!!.get(Calendar.MONTH) + 1).toString() + "/" +
                        mLastConnected!!.get(Calendar.DAY_OF_MONTH).toString() + "/" +
                        mLastConnected!!.get(Calendar.YEAR).toString()
            } else {
                ""
            }
        }
        set(value) {
            // No Locale is passed, so the AM/PM marker is parsed in the default locale, matching
            // the getter's display name.
            val format = SimpleDateFormat("HH:mm a MM:dd:yyyy")
            try {
                val time = parseTime(format, value)
                if (mLastConnected == null) mLastConnected = Calendar.getInstance()
                mLastConnected!!.setTime(time)
            } catch (e: ParseException) {
                e.printStackTrace()
                // Unlike stringLastPrint, a failed parse here clears mLastConnected, so the getter
                // then returns an empty string.
                mLastConnected = null
            }
        }

    /**
     * Tries the given pattern and, on ParseException, the slash-separated "h:mm a M/d/yyyy" form.
     * If that also fails, its ParseException propagates to the calling setter's catch block.
     */
    private fun parseTime(format: SimpleDateFormat, value: String): Date {
        return try {
            format.parse(value)
        } catch (e: ParseException) {
            SimpleDateFormat("h:mm a M/d/yyyy").parse(value)
        }
    }

    /**
     * Prints the first eleven properties but not mSleepMode, mSpeed or mdarkness; each Calendar
     * appears through its own toString.
     */
    override fun toString(): String {
        return "CDPrinter [mConnected=" + mConnected + ", mPrinterType=" +
                mPrinterType + ", mFriendlyName=" + mFriendlyName + ", mAddress=" +
                mAddress + ", mLastPrint=" + mLastPrint + ", mLastConnected=" +
                mLastConnected + ", mIp=" + mIp + ", mPort=" + mPort + ", mDescription=" +
                mDescription + ", mIsDiscovered=" + mIsDiscovered + ", mIsManuallyAdded=" +
                mIsManuallyAdded + "]"
    }

    /**
     * Compares all fourteen properties. mPrinterType is compared by identity (!==), and the
     * Calendars use Calendar.equals, which also checks time zone and calendar settings, not only
     * the instant.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CDPrinter) return false
        val cdPrinter = other as CDPrinter?
        if (this.mConnected != cdPrinter!!.mConnected) return false
        if (this.mPrinterType !== cdPrinter!!.mPrinterType) return false
        if (this.mFriendlyName != cdPrinter!!.mFriendlyName) return false
        if (this.mAddress != cdPrinter!!.mAddress) return false
        if (this.mLastPrint != cdPrinter!!.mLastPrint) return false
        if (this.mLastConnected != cdPrinter!!.mLastConnected) return false
        if (this.mIp != cdPrinter!!.mIp) return false
        if (this.mPort != cdPrinter!!.mPort) return false
        if (this.mDescription != cdPrinter!!.mDescription) return false
        if (this.mIsDiscovered != cdPrinter!!.mIsDiscovered) return false
        if (this.mIsManuallyAdded != cdPrinter!!.mIsManuallyAdded) return false
        if (this.mSleepMode != cdPrinter!!.mSleepMode) return false
        if (this.mSpeed != cdPrinter!!.mSpeed) return false
        if (this.mdarkness != cdPrinter!!.mdarkness) return false

        return true
    }

    /**
     * Folds the same fourteen properties with the multiplier 31, mapping null to 0 and Booleans to
     * 1 or 0, so objects that are equal under equals hash alike. Because every property is a var,
     * changing one alters the hash of an instance already held in a hash set or map.
     */
    override fun hashCode(): Int {
        var result = if (mConnected) 1 else 0
        result = 31 * result + (mPrinterType?.hashCode() ?: 0)
        result = 31 * result + mFriendlyName.hashCode()
        result = 31 * result + (mAddress?.hashCode() ?: 0)
        result = 31 * result + (mLastPrint?.hashCode() ?: 0)
        result = 31 * result + (mLastConnected?.hashCode() ?: 0)
        result = 31 * result + (mIp?.hashCode() ?: 0)
        result = 31 * result + (mPort?.hashCode() ?: 0)
        result = 31 * result + (mDescription?.hashCode() ?: 0)
        result = 31 * result + mIsDiscovered
        result = 31 * result + mIsManuallyAdded
        result = 31 * result + if (mSleepMode) 1 else 0
        result = 31 * result + (mSpeed?.hashCode() ?: 0)
        result = 31 * result + (mdarkness?.hashCode() ?: 0)
        return result
    }

}
