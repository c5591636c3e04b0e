/*
 * Gson type token that captures List<ConsultationWesternMedicineBoAddGroup>, so the element type
 * survives erasure.
 */
package com.cyrorio.pharmacy.module.main.ui

import com.google.gson.reflect.TypeToken
import com.cyrorio.pharmacy.bean.home.ConsultationWesternMedicineBoAddGroup

class OnActivityResultWesternListType : TypeToken<List<ConsultationWesternMedicineBoAddGroup>>()
