package com.lanvevik.retail.android.view.activity
