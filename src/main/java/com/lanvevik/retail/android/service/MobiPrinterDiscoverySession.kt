package com.lanvevik.retail.android.service

import com.lanvevik.retail.android.domain.CDPrinter
import java.util.ArrayList

/**
 * One process-wide mutable list of printers, shared by every caller.
 */
var arrayListWifi = ArrayList<CDPrinter>()
