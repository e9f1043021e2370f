/*
 * One login record returned by the enterprise, Google and Apple sign-in calls; Gson fills each
 * field by name.
 */
package com.lanvevik.retail.android.restful

data class EnterpriseLogin(val email : String,
                           val password : String,
                           val message : String,
                           val license_type : Int,
                           val created_at : Long)
