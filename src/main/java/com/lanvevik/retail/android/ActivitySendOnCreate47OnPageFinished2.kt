/*
 * Declares an empty class with no members, state or behavior.
 */
package com.lanvevik.retail.android

class ActivitySendOnCreate47OnPageFinished2 {
}
