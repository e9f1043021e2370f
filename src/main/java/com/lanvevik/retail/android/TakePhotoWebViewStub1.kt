/*
 * Empty class whose constructor is visible only within its module.
 */
package com.lanvevik.retail.android

class TakePhotoWebViewStub1 internal constructor()
