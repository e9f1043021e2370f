/*
 * Fields that the eleven-field postDevice overload's JSON reply is parsed into, matched by name.
 */
package com.lanvevik.retail.android.restful

data class DeviceNameResponse(
  val device_index: String,
  val device_name: String,
  val device_name_flag: String,
  val setting_flag: String,
  val license_enabled: String
)
