/*
 * Gson target for one backend table reply: the JSON "records" array fills data, and each MyData
 * keeps its id, its creation time and a loose map of columns whose values stay untyped Objects.
 */
package com.lantevia.numbervideocallchat.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * One settings table as the backend returns it: a list of records, each with its id, its creation
 * time and its columns by name.
 */
public class Record {

    @SerializedName("records")
    public List<MyData> data;

    public static class MyData {
        private String id;
        private String createdTime;
        /**
         * Values arrive as whatever Gson builds for the JSON type (String, Double for numbers,
         * Boolean, nested maps or lists), so readers must cast each column themselves.
         */
        private Map<String, Object> fields;

        public String getId() {
            return id;
        }

        public String getCreatedTime() {
            return createdTime;
        }

        public Map<String, Object> getFields() {
            return fields;
        }
    }
}
