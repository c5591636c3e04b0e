/*
 * Turns a custom IM message whose payload is JSON into a prescription card model. onProcessMessage
 * decodes the custom element's bytes to text, has Gson parse that text into another instance of
 * this same class, and copies that instance's value object onto this one. The getters then read
 * value and fall back to empty text, an empty list or zero while it is null. The nested
 * CustomMessage, WesternMedicine and ChineseMedicine classes mirror the JSON body, so
 * onProcessMessage must run before the getters return anything but their fallbacks.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CustomRecipeMessageBean extends TUIMessageBean {
    /**
     * Default of CustomMessage.businessID, so a freshly built CustomMessage carries this tag.
     */
    public static final String type = "consultation";
    /**
     * Passed to setExtra on every processed message, whether or not parsing succeeded, and also
     * the default of CustomMessage.extra.
     */
    public static final String extraStr = "电子处方";
    /**
     * Stays null until onProcessMessage copies a parsed value object here; every getter below
     * checks it first.
     */
    public CustomMessage value;
    /**
     * Holds the whole parsed payload, typed as this class, and only its value field is ever read.
     */
    private CustomRecipeMessageBean customMessage;

    /**
     * Prefixes the diagnosis with a fixed label; when the payload had value but no diagnosis key,
     * the CustomMessage default of an empty string leaves just the label.
     */
    public String getDiagnosis() {
        if (value != null) {
            return "诊断：" + this.value.getDiagnosis();
        } else {
            return "";
        }
    }

    /**
     * Returns an empty list only when value is null; when value exists but the JSON lacked
     * westernMedicines, that field has no initializer and null comes back, so callers need to
     * handle both.
     */
    public List<WesternMedicine> getMedicineVos() {
        if (value != null) {
            return this.value.getWesternMedicines();
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Concatenates label, name, an opening parenthesis, sex, age, a fixed suffix and a closing
     * parenthesis; for name A, sex F and age 30 the text after the label is A(F30, then the suffix
     * and the closing parenthesis.
     */
    public String getPatientInfo() {
        if (value != null) {
            return "患者信息：" + value.getName() + "(" + value.getSex() + value.getAge() + "岁)";
        } else {
            return "";
        }
    }

    /**
     * Falls back to 0, the same number CustomMessage holds when the JSON omits presType, so a
     * missing body and a zero type look alike to callers.
     */
    public int getPresType() {
        if (value != null) {
            return value.getPresType();
        } else {
            return 0;
        }
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        V2TIMCustomElem elem = v2TIMMessage.getCustomElem();
        // new String(byte[]) decodes the payload with the platform default charset before Gson
        // sees it.
        String data = new String(elem.getData());
        // An empty payload skips parsing, and customMessage keeps whatever it held from an earlier
        // call.
        if (!TextUtils.isEmpty(data)) {
            Gson gson = new Gson();
            try {
                // Because the target type is this class, the JSON's top-level object maps onto
                // this bean's fields and the prescription must sit under a value key.
                customMessage = gson.fromJson(data, new TypeToken<CustomRecipeMessageBean>() {}.getType());
            } catch (Exception e) {
                // Malformed JSON is logged and swallowed, leaving value as it was.
                TUIChatLog.e("CustomRecipeMessageBean", "exception e = " + e);
            }
        }
        // value is overwritten only when a payload object exists; the copied value may itself be
        // null when the JSON had no value key.
        if (customMessage != null) {
            this.value = this.customMessage.value;
        }
        setExtra(extraStr);
    }

    /**
     * Mirrors the JSON under value; the field initializers act as defaults because Gson keeps them
     * for keys the JSON omits when a no-argument constructor is available.
     */
    public static class CustomMessage implements Serializable {
        public String businessID = type;

        public String extra = extraStr;

        public String id = "";

        public int presType = 0;
        private String name = "";
        private String sex = "";
        private String age = "";
        private String diagnosis = "";
        /**
         * Has no initializer, so it is null when the JSON omits it.
         */
        private List<WesternMedicine> westernMedicines;
        private ChineseMedicine chineseMedicine;

        public String getAge() {
            return this.age;
        }

        public String getBusinessID() {
            return this.businessID;
        }

        public ChineseMedicine getChineseMedicine() {
            return this.chineseMedicine;
        }

        public String getDiagnosis() {
            return this.diagnosis;
        }

        public String getExtra() {
            return this.extra;
        }

        public String getId() {
            return this.id;
        }

        public String getName() {
            return this.name;
        }

        public int getPresType() {
            return this.presType;
        }

        public String getSex() {
            return this.sex;
        }

        public List<WesternMedicine> getWesternMedicines() {
            return this.westernMedicines;
        }

        public void setAge(String str) {
            this.age = str;
        }

        public void setBusinessID(String str) {
            this.businessID = str;
        }

        public void setChineseMedicine(ChineseMedicine chineseMedicine) {
            this.chineseMedicine = chineseMedicine;
        }

        public void setDiagnosis(String str) {
            this.diagnosis = str;
        }

        public void setExtra(String str) {
            this.extra = str;
        }

        public void setId(String str) {
            this.id = str;
        }

        public void setName(String str) {
            this.name = str;
        }

        public void setPresType(int i) {
            this.presType = i;
        }

        public void setSex(String str) {
            this.sex = str;
        }

        public void setWesternMedicines(List<WesternMedicine> list) {
            this.westernMedicines = list;
        }
    }

    /**
     * Reached only through CustomMessage.getChineseMedicine; all four fields start null and stay
     * so for keys the JSON lacks.
     */
    public static class ChineseMedicine implements Serializable {
        private String methodUsage;
        private String processMethod;
        private String usageFrequency;
        private List<String> medicineNames;

        public List<String> getMedicineNames() {
            return this.medicineNames;
        }

        public String getMethodUsage() {
            return this.methodUsage;
        }

        public String getProcessMethod() {
            return this.processMethod;
        }

        public String getUsageFrequency() {
            return this.usageFrequency;
        }

        public void setMedicineNames(List<String> list) {
            this.medicineNames = list;
        }

        public void setMethodUsage(String str) {
            this.methodUsage = str;
        }

        public void setProcessMethod(String str) {
            this.processMethod = str;
        }

        public void setUsageFrequency(String str) {
            this.usageFrequency = str;
        }
    }

    /**
     * One row of the list from getMedicineVos; every field is a String, packNum included, and each
     * is null when its JSON key is absent.
     */
    public static class WesternMedicine implements Serializable {
        private String dosageDesc;
        private String medicineName;
        private String packNum;
        private String specs;
        private String specsDesc;
        private String usageFrequency;
        private String useMethod;

        public String getDosageDesc() {
            return this.dosageDesc;
        }

        public String getMedicineName() {
            return this.medicineName;
        }

        public String getPackNum() {
            return this.packNum;
        }

        public String getSpecs() {
            return this.specs;
        }

        public String getSpecsDesc() {
            return this.specsDesc;
        }

        public String getUsageFrequency() {
            return this.usageFrequency;
        }

        public String getUseMethod() {
            return this.useMethod;
        }

        public void setDosageDesc(String str) {
            this.dosageDesc = str;
        }

        public void setMedicineName(String str) {
            this.medicineName = str;
        }

        public void setPackNum(String str) {
            this.packNum = str;
        }

        public void setSpecs(String str) {
            this.specs = str;
        }

        public void setSpecsDesc(String str) {
            this.specsDesc = str;
        }

        public void setUsageFrequency(String str) {
            this.usageFrequency = str;
        }

        public void setUseMethod(String str) {
            this.useMethod = str;
        }
    }
}
