/*
 * Declares an empty class with no members, constructor parameters or behavior.
 */
package com.lanvevik.retail.android

class OnCreateEmptyHandler7
