/*
 * Gson type token that captures List<ConsultationChineseMedicineBoAddGroup>, so the element type
 * survives erasure.
 */
package com.cyrorio.pharmacy.module.main.ui

import com.google.gson.reflect.TypeToken
import com.cyrorio.pharmacy.bean.home.ConsultationChineseMedicineBoAddGroup

class RestoreStateChineseListType : TypeToken<List<ConsultationChineseMedicineBoAddGroup>>()
