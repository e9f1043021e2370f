/*
 * Gson type token keeping the List<EpsonModelSetting> element type for deserialization.
 */
package com.lanvevik.retail.android.view.fragment

import com.google.gson.reflect.TypeToken

class EpsonModelSettingTypeToken : TypeToken<List<EpsonModelSetting>>()
