/*
 * Gson-mapped body of the recommended UPI apps call: a status code, a description, the list of
 * apps to show and an untyped all_data list. Fields are matched by the JSON keys in
 * SerializedName, not by Java names, so image fills imageUri and all_data fills allData.
 */
package com.elsavo.scenes.upi;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UPIRecommendedAppResponse {

    /**
     * Boxed, so it stays null when the JSON has no code key.
     */
    @SerializedName("code")
    private Integer code;
    @SerializedName("desc")
    private String desc;
    @SerializedName("data")
    private List<Data> data = null;
    @SerializedName("all_data")
    private List<Object> allData = null;

    public List<Object> getAllData() {
        return allData;
    }

    public Integer getCode() {
        return code;
    }

    public List<Data> getData() {
        return data;
    }

    public String getDesc() {
        return desc;
    }

    public void setAllData(List<Object> allData) {
        this.allData = allData;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * One recommended UPI app. displayOrder is boxed and is null when its key is missing.
     */
    public static class Data {

        @SerializedName("displayOrder")
        private Integer displayOrder;
        @SerializedName("appName")
        private String appName;
        /**
         * Filled from the JSON key image.
         */
        @SerializedName("image")
        private String imageUri;
        @SerializedName("packageName")
        private String packageName;

        public String getAppName() {
            return appName;
        }

        public Integer getDisplayOrder() {
            return displayOrder;
        }

        public String getImageUri() {
            return imageUri;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public void setDisplayOrder(Integer displayOrder) {
            this.displayOrder = displayOrder;
        }

        public void setImageUri(String imageUri) {
            this.imageUri = imageUri;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }
    }
}
