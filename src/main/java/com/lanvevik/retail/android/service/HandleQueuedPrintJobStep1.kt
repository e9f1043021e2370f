/*
 * Declares an empty class in this package, with no fields, methods or constructor parameters.
 */
package com.lanvevik.retail.android.service

class HandleQueuedPrintJobStep1
