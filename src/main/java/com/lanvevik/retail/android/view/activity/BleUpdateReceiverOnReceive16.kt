/*
 * Declares a class with no members, so it holds no state or behavior.
 */
package com.lanvevik.retail.android.view.activity

class BleUpdateReceiverOnReceive16
{

}
