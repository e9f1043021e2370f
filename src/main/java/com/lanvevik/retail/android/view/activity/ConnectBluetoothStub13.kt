/*
 * Private empty class with no body, reachable only within this file.
 */
package com.lanvevik.retail.android.view.activity

private class ConnectBluetoothStub13
