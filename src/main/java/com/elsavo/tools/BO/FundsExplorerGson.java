/*
 * Holds the data of the funds-explorer dropdown and search responses. ToolsActivity passes
 * FundsExplorerDropDownResponse.class to GETMethod and casts the result it gets back to that type.
 * The search row keeps most fields private and exposes them through getters that turn numbers into
 * strings and 0/1 ints into booleans.
 */
package com.elsavo.tools.BO;

import java.util.ArrayList;

public class FundsExplorerGson {
    /**
     * ToolsActivity keeps this after the first request and hands it out through
     * getFundsDropDownResponse.
     */
    public class FundsExplorerDropDownResponse {
        public ArrayList<AMCDetail> amcs;
        /**
         * All four lists use the same RiskCategoryOType shape.
         */
        public ArrayList<RiskCategoryOType> risk;
        public ArrayList<RiskCategoryOType> otype;
        public ArrayList<RiskCategoryOType> category;
        public ArrayList<RiskCategoryOType> type;
    }

    public class AMCDetail {
        public String amcName;
        public String fund;
        public Long amcCode;
    }

    public class RiskCategoryOType {
        public int c;
        public String n;
        public String v;
    }

    /**
     * Wraps the search rows in data.data together with paging strings.
     */
    public class FundsExplorerSearchResponse {
        public int code;
        public String desc;
        public FundsExplorerSearchData data;
    }

    public class FundsExplorerSearchData {
        public String size;
        public String totalSize;
        public String next;
        public ArrayList<FundsExplorerSearchDetail> data;
    }

    public class FundsExplorerSearchDetail {
        public String mi;
        private String cc;
        /**
         * sn and vr start at "" and 0, so their getters return these when nothing overwrites the
         * fields.
         */
        private String sn = "";
        private String sm;
        private String sl;
        private String cn;
        private String m6;
        private String y1;
        private String y3;
        private String y5;
        private String bm;

        private String sw;
        private double er;
        private int sc;
        private int si;
        private int c;
        private int tc;
        private int vc;
        private int vn;
        private int vr = 0;
        private int nr;
        private int wl;



        public String getschemecode() {
            // Integer fields are turned into text by string concatenation.
            return sc + "";
        }
        public String getschemename() {
            return sn;
        }

        public String getexpense_ratio() {
            return er + "";
        }

        public String getcurrent_nav() {
            // Concatenating a null String gives the text "null", not null;
            // getsip_minimum_investment does the same.
            return cn + "";
        }

        public String getminimum_investment() {
            return mi;
        }

        public String getsip_minimum_investment() {
            return sm + "";
        }

        public String gettype_code() {
            return tc + "";
        }

        public int getvro_category_code() {
            return vc;
        }

        public String getvro_category_name() {
            // vn is an int, so this returns digits, not a name.
            return vn + "";
        }

        public String getcolor_code() {
            return c + "";
        }

        public int getvro_rating() {
            return vr;
        }

        public String getyear_1() {
            return y1;
        }

        public String getyear_3() {
            return y3;
        }

        public String getmonth_6() {
            return m6;
        }

        public String getyear_5() {
            return y5;
        }

        public String getexit_load() {
            return sl;
        }

        public int getcategory_code() {
            // parseInt throws NumberFormatException if cc is null or not numeric.
            return Integer.parseInt(cc);
        }

        public boolean getNRI_investors() {
            // These flags are true only when the value is exactly 1.
            return nr == 1;
        }

        public boolean getSIP_enabled() {
            return si == 1;
        }

        public boolean getwatchlist() {
            return wl == 1;
        }

        public boolean getswitch_transaction_type() {
            // "T".equals is false for a null sw, so there is no NullPointerException.
            return "T".equals(sw);
        }

        public String getbenchmark() {
            return bm;
        }
    }

}
