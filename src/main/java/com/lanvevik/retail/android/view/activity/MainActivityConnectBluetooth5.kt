/*
 * Empty class with no members, constructible only inside this module.
 */
package com.lanvevik.retail.android.view.activity

class MainActivityConnectBluetooth5 internal constructor() {

}
