package com.lanvevik.retail.android.domain

import android.util.Log

/**
 * Holds a ZPL template; vars carries one value per "_var_N_" placeholder, filled with empty
 * strings at construction.
 */
class ZplCode(code: String) {
    var code: String
        internal set
    var vars: ArrayList<String>? = null

    init{
        this.code = code
        Log.e("ZplCode code","ZplCode code"+code)
        this.vars = ArrayList()
        setVarsNew(code)
    }


    /**
     * Empty values leave their placeholder text unchanged in the result.
     */
    fun getCodeWithVariables(): String {

        var result: String = this.code
        if (this.vars != null) {
            // Slot i fills placeholder i+1, so vars[0] replaces "_var_1_"; the trailing underscore
            // stops it matching "_var_10_".
            for (i in 0 until vars!!.size ) {
                if (vars!![i] != null) {
                    if (vars!![i].length > 0) {
                        // Values are inserted literally, so '$' or '\' in them are not treated as group references
                        result = result.replace(Regex("_var_" + (i+1) + "_"), Regex.escapeReplacement(if(vars!![i] != null) vars!![i] else ""))
                        Log.e("====result=====>","====result XXXXXXX=====>"+ result)
                    }
                }
            }
        }

        Log.e("====result=====>","====result getCodeWithVariables=====>"+ result)
        return result
    }

    private fun setVars(code: String) {
        var allIndexes = 0
        do {
            allIndexes = code.indexOf("_var_", allIndexes, false)
            if (allIndexes != -1) {
                vars!!.add("")
                allIndexes += code.length
            }
        } while (allIndexes != -1)
        Log.e("setVars", "setVars" + vars)
    }

    // Reserves one empty slot for every placeholder number up to the highest "_var_N_" in the code
    private fun setVarsNew(code: String) {
        // Matching is case-sensitive, like the replacement in getCodeWithVariables. Slot N-1 holds
        // the value of "_var_N_", so the highest N sets the count.
        var countln = 0
        countln = Regex("_var_(\\d+)_").findAll(code).maxOfOrNull { it.groupValues[1].toInt() } ?: 0
        println("\"the\" count: $countln")
        for (i in 0 until countln ) {
            vars!!.add("")
        }
    }

}
