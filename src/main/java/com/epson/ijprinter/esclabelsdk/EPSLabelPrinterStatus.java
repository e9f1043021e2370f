/*
 * Holds one printer state code and an array of supply levels, and carries both across Android
 * Parcels. Each supply entry pairs a type with a level. Its native init and SupplyInfo's each run
 * from their own static block after loading the native library.
 */
package com.epson.ijprinter.esclabelsdk;

import android.os.Parcel;
import android.os.Parcelable;

public final class EPSLabelPrinterStatus implements Parcelable
{
    public static final int PRINTER_STATE_NO_ERROR = 0;

    public static final int PRINTER_STATE_CONNECTION_ERROR = 1;

    public static final int PRINTER_STATE_GENERAL_ERROR = 2;

    public static final int PRINTER_STATE_PRINTER_OPERATING = 3;

    public static final int PRINTER_STATE_PAPER_JAM_ERROR = 4;

    public static final int PRINTER_STATE_INK_END_ERROR = 5;

    public static final int PRINTER_STATE_CARTRIDGE_ERROR = 6;

    public static final int PRINTER_STATE_PAPER_OUT_ERROR = 7;

    public static final int PRINTER_STATE_MAINTENANCE_ERROR = 8;

    public static final int PRINTER_STATE_PAPER_TYPE_ERROR = 9;

    public static final int PRINTER_STATE_PRINTING_IS_PAUSED = 10;

    public static final int PRINTER_STATE_INVALID_PRINT_SETTINGS_ERROR = 11;

    public static final int SUPPLY_TYPE_BLACK_INK = 0;

    public static final int SUPPLY_TYPE_CYAN_INK = 1;

    public static final int SUPPLY_TYPE_MAGENTA_INK = 2;

    public static final int SUPPLY_TYPE_YELLOW_INK = 3;

    public static final int SUPPLY_TYPE_MAINTENANCE_BOX = 4;

    /**
     * One int, compared with the PRINTER_STATE_ constants.
     */
    private final int mState;

    /**
     * Written and read as a typed array of SupplyInfo, so it rebuilds through SupplyInfo.CREATOR.
     */
    private final SupplyInfo[] mSupplyInfos;

    /**
     * Compare mSupplyType with the SUPPLY_TYPE_ constants. No setter exists, so values are fixed
     * once built.
     */
    public static final class SupplyInfo implements Parcelable
    {
        private final int mSupplyType;

        private final int mSupplyLevel;

        private SupplyInfo(
                int supplyType,
                int supplyLevel)
        {
            mSupplyType = supplyType;
            mSupplyLevel = supplyLevel;
        }

        /**
         * Reads type then level, the order writeToParcel writes them; swapping either side would
         * exchange the two fields.
         */
        protected SupplyInfo(Parcel in)
        {
            this.mSupplyType = in.readInt();
            this.mSupplyLevel = in.readInt();
        }

        public int getSupplyType()
        {
            return mSupplyType;
        }

        public int getSupplyLevel()
        {
            return mSupplyLevel;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags)
        {
            dest.writeInt(this.mSupplyType);
            dest.writeInt(this.mSupplyLevel);
        }

        @Override
        public int describeContents()
        {
            return 0;
        }

        public static final Creator<SupplyInfo> CREATOR = new Creator<SupplyInfo>()
        {
            @Override
            public SupplyInfo createFromParcel(Parcel source)
            {
                return new SupplyInfo(source);
            }

            @Override
            public SupplyInfo[] newArray(int size)
            {
                return new SupplyInfo[size];
            }
        };

        static protected native void nativeInit();

        static
        {
            System.loadLibrary("EpsonESCLabelSDK");
            nativeInit();
        }
    }

    private EPSLabelPrinterStatus(int state, SupplyInfo[] supplyInfos)
    {
        mState = state;
        mSupplyInfos = supplyInfos;
    }

    /**
     * Must read state first and then the typed array, mirroring writeToParcel.
     */
    protected EPSLabelPrinterStatus(Parcel in)
    {
        this.mState = in.readInt();
        this.mSupplyInfos = in.createTypedArray(SupplyInfo.CREATOR);
    }

    public int getState()
    {
        return mState;
    }

    /**
     * Returns the stored array itself, so changes a caller makes to it show through this object.
     */
    public SupplyInfo[] getSupplyLevels()
    {
        return mSupplyInfos;
    }

    @Override
    public int describeContents()
    {
        // No file descriptors are carried, so 0 is the correct flag set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(this.mState);
        // createTypedArray on the reading side expects exactly this typed-array layout.
        dest.writeTypedArray(this.mSupplyInfos,flags);
    }

    public static final Creator<EPSLabelPrinterStatus> CREATOR = new Creator<EPSLabelPrinterStatus>()
    {
        @Override
        public EPSLabelPrinterStatus createFromParcel(Parcel source)
        {
            return new EPSLabelPrinterStatus(source);
        }

        @Override
        public EPSLabelPrinterStatus[] newArray(int size)
        {
            return new EPSLabelPrinterStatus[size];
        }
    };

    static protected native void nativeInit();

    static
    {
        System.loadLibrary("EpsonESCLabelSDK");
        nativeInit();
    }
}
