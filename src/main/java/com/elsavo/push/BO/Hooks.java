/*
 * Gson-mapped holders for a hook listing response. HookResponse carries a numeric code, a
 * description read from the JSON key "desc", and a list of HookList groups. Each group holds Hook
 * items under the key "hook_items". Each Hook has a name, an id, an image string and a CustomData
 * block of four string fields. All four classes are inner, Serializable and read-only through
 * getters.
 */
package com.elsavo.push.BO;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Hooks {
	public class HookResponse implements Serializable {
		@SerializedName("desc")
		private String description;
		private int code;
		private ArrayList<HookList> data;

		public String getDescription() {
			return description;
		}

		public int getCode() {
			return code;
		}

		public ArrayList<HookList> getData() {
			return data;
		}
	}

	public class HookList implements Serializable {
		@SerializedName("hook_items")
		private ArrayList<Hook> hookItems;

		public ArrayList<Hook> getHookItems() {
			return hookItems;
		}
	}

	public class Hook implements Serializable {
		private String name;
		private int id;
		private String image;
		private CustomData data;

		public CustomData getData() {
			return data;
		}

		public int getId() {
			return id;
		}

		public String getImage() {
			return image;
		}

		public String getName() {
			return name;
		}
	}

	public class CustomData implements Serializable {
		private String amcCode;
		private String query;
		private String fundClass;
		private String subCategory;

		public String getAmcCode2() {
			return amcCode;
		}

		/**
		 * Returns the fundClass field; CustomData has no separate category field, and
		 * getSearchString2 below likewise returns query.
		 */
		public String getCategory2() {
			return fundClass;
		}

		public String getSearchString2() {
			return query;
		}

		public String getSubCategory2() {
			try {
				// Null or a one-character value such as "A" comes back as "", so this getter never
				// returns null.
				if (subCategory != null && subCategory.length() > 1) {
					return subCategory;
				} else
					return "";
			} catch (NumberFormatException e) {
				e.printStackTrace();
				return "";
			}
		}
	}

}
