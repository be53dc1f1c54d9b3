/*
 * Filters a shared portfolio cost response down to the chosen portfolios and builds summed chart
 * rows from the result. Callers store a response with setResponse on the single instance from
 * getInstance, call setFilteredData with the selected portfolios, then read the outcome through
 * getFilteredData. setFilteredData matches each selected portfolioId against the numeric ids in
 * the per-portfolio list and in both per-portfolio maps. It then sums the asset-class rows and the
 * category rows by desc into two flat lists. The nested response and data classes hold these lists
 * and maps, and nothing in this class assigns the response's fields.
 */
package com.elsavo.dashboard.BO;

import java.util.ArrayList;
import java.util.HashMap;

public class PortfolioListGraphBO {

    /**
     * Last response given to setResponse; setFilteredData does nothing while it or its data is
     * null.
     */
    private PortfolioListGraphResponse response;

    /**
     * Result of the latest setFilteredData call. Early returns leave it unchanged, and a failed
     * build sets it to null.
     */
    private PortfolioListGraphData filteredData;

    /**
     * Lazily created single instance behind getInstance; response and filteredData live on it, so
     * every caller shares the same state.
     */
    private static PortfolioListGraphBO graphBO;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static PortfolioListGraphBO getInstance(){
        if(graphBO==null){
            graphBO = new PortfolioListGraphBO();
        }
        return graphBO;
    }

    public PortfolioListGraphData getFilteredData() {
        return filteredData;
    }

    public PortfolioListGraphResponse getResponse() {
        return response;
    }
    /**
     * Each of the three null checks returns before filteredData is touched, so the result of the
     * previous call stays readable.
     */
    public void setFilteredData( ArrayList<DashboardGson.Portfolio> selectedPortfolios){
        if(response == null){
            return;
        }

        if(response.getData() == null){
            return;
        }

        if(selectedPortfolios == null){
            return;
        }
        // filteredData is replaced before anything is built. If the catch below ends the work
        // early, filteredData is set to null.
        filteredData = new PortfolioListGraphData();

        PortfolioListGraphData data = response.getData();
        try {
            // Collects entries for all selected portfolios; map keys are stored trimmed, so a
            // source key " 12" is stored as "12".
            ArrayList<DashboardGson.IDV3> filteredCostByPort=  new ArrayList<>();
            HashMap<String,ArrayList<DashboardGson.IDV3>> filteredCostByPortCategory=new HashMap<>();
            HashMap<String,ArrayList<DashboardGson.IDV3>> filteredCostByPortAssetClass= new HashMap<>();

            // If a portfolio appears twice in selectedPortfolios, its list rows are appended
            // twice, while its map entries are just written again with the same value.
            for(DashboardGson.Portfolio port:selectedPortfolios){
                for(DashboardGson.IDV3 cost: data.getCostByPortList()){
                    // Ids are compared as integers after trimming, so "007" matches portfolioId 7.
                    // A non-numeric or null id throws, and the outer catch then sets filteredData
                    // to null.
                    if(Integer.parseInt(cost.id.trim())==port.portfolioId){
                        filteredCostByPort.add(cost);
                    }
                }

                for(String id: data.getCostByPortCategory().keySet()){
                    if( Integer.parseInt(id.trim())==port.portfolioId){
                        filteredCostByPortCategory.put(id.trim(),data.getCostByPortCategory().get(id));
                    }
                }

                for(String id: data.getCostByPortAssetClass().keySet()){
                    if( Integer.parseInt(id.trim())==port.portfolioId){
                        filteredCostByPortAssetClass.put(id.trim(),data.getCostByPortAssetClass().get(id));
                    }
                }
            }

            filteredData.setCostByPortList(filteredCostByPort);
            filteredData.setCostByPortCategory(filteredCostByPortCategory);
            filteredData.setCostByPortAssetClass(filteredCostByPortAssetClass);


            // Making Asset Class List
            HashMap<String,Double> costAreaAssetList=new HashMap<>(); // Making cost area graph values

            // Sums every asset-class row across the selected portfolios by its desc; for example,
            // rows "Equity" "1,000" and "Equity" " 500" give Equity = 1500.0.
            for(String id: filteredData.getCostByPortAssetClass().keySet()){
                    for(DashboardGson.IDV3 gson:filteredData.getCostByPortAssetClass().get(id)){
                        Double value=0d;
                        try {
                            // Whitespace and commas are stripped before parsing. A value that
                            // still fails to parse counts as 0, and a null value throws and ends
                            // the whole build through the outer catch.
                            value = Double.parseDouble(gson.value.replaceAll("[\\s,]", ""));
                        }catch (NumberFormatException e){}
                        // A null desc is a valid HashMap key, so all rows without a desc are
                        // summed together under null.
                        if(costAreaAssetList.containsKey(gson.desc)){
                               value += costAreaAssetList.get(gson.desc);
                               costAreaAssetList.put(gson.desc,value);

                        }else{

                            costAreaAssetList.put(gson.desc,value);
                        }


                    }



            }

            // Making Category List

            HashMap<String,Double> costAreaCategory = new HashMap<>();
            // Same per-desc summation as the asset-class loop, applied to the category rows.
            for(String id: filteredData.getCostByPortCategory().keySet()){
                for(DashboardGson.IDV3 gson:filteredData.getCostByPortCategory().get(id)) {
                    Double value=0d;
                    try {
                        value = Double.parseDouble(gson.value.replaceAll("[\\s,]", ""));
                    }catch (NumberFormatException e){}
                    if (costAreaCategory.containsKey(gson.desc)) {

                        value += costAreaCategory.get(gson.desc);
                        costAreaCategory.put(gson.desc, value);

                    } else {
                        costAreaCategory.put(gson.desc, value);
                    }
                }
            }

            // IDV3 is an inner class of DashboardGson, so this object is needed as the enclosing
            // instance for each gson.new IDV3() below.
            DashboardGson gson=new DashboardGson();

            ArrayList<DashboardGson.IDV3> costAreaAssetGson= new ArrayList<>();
            // Builds one row per desc, with id and desc both set to the desc and the total written
            // by Double.toString, so 1500.0 becomes "1500.0". Row order follows HashMap iteration,
            // not input order.
            for (String name : costAreaAssetList.keySet()) {
                DashboardGson.IDV3 IDV = gson.new IDV3();
                IDV.id = name;
                IDV.desc = name;
                IDV.value = Double.toString(costAreaAssetList.get(name));
                costAreaAssetGson.add(IDV);
            }
            filteredData.setCostAssetList(costAreaAssetGson);


            ArrayList<DashboardGson.IDV3> costAreaCategoryGson= new ArrayList<>();
            for (String name : costAreaCategory.keySet()) {
                DashboardGson.IDV3 IDV = gson.new IDV3();
                IDV.id = name;
                IDV.desc = name;
                IDV.value = Double.toString(costAreaCategory.get(name));
                costAreaCategoryGson.add(IDV);
            }
            filteredData.setCostCategoryList(costAreaCategoryGson);


        }catch (Exception e){
            // The message is fetched but neither logged nor rethrown; nulling filteredData
            // discards whatever partial results were built.
            e.getMessage();
            filteredData = null;
        }

    }

    public void setResponse(PortfolioListGraphResponse response) {
        this.response = response;
    }


    /**
     * Read through getters only, and code reads 0 unless assigned. Because this is a non-static
     * inner class, each instance needs an enclosing PortfolioListGraphBO.
     */
    public class PortfolioListGraphResponse{
        private PortfolioListGraphData data;
        private String desc;
        private int code=0;

        public int getCode(){
            return code;
        }

        public PortfolioListGraphData getData() {
            return data;
        }

        public String getDesc() {
            return desc;
        }

    }

    /**
     * Holds the three source collections plus the two summed lists; within this class, only
     * setFilteredData fills costAssetList and costCategoryList.
     */
    public class PortfolioListGraphData{
        private ArrayList<DashboardGson.IDV3> costByPortList;
        private HashMap<String,ArrayList<DashboardGson.IDV3>> costByPortCategory;
        private HashMap<String,ArrayList<DashboardGson.IDV3>> costByPortAssetClass;
        private ArrayList<DashboardGson.IDV3> costAssetList;
        private ArrayList<DashboardGson.IDV3> costCategoryList;

        public ArrayList<DashboardGson.IDV3> getCostAssetList() {
            return costAssetList;
        }

        public HashMap<String, ArrayList<DashboardGson.IDV3>> getCostByPortAssetClass() {
            return costByPortAssetClass;
        }

        public HashMap<String, ArrayList<DashboardGson.IDV3>> getCostByPortCategory() {
            return costByPortCategory;
        }

        public ArrayList<DashboardGson.IDV3> getCostByPortList() {
            return costByPortList;
        }

        public ArrayList<DashboardGson.IDV3> getCostCategoryList() {
            return costCategoryList;
        }

        public void setCostAssetList(ArrayList<DashboardGson.IDV3> costAssetList) {
            this.costAssetList = costAssetList;
        }

        public void setCostByPortAssetClass(HashMap<String, ArrayList<DashboardGson.IDV3>> costByPortAssetClass) {
            this.costByPortAssetClass = costByPortAssetClass;
        }

        public void setCostByPortCategory(HashMap<String, ArrayList<DashboardGson.IDV3>> costByPortCategory) {
            this.costByPortCategory = costByPortCategory;
        }

        public void setCostByPortList(ArrayList<DashboardGson.IDV3> costByPortList) {
            this.costByPortList = costByPortList;
        }

        public void setCostCategoryList(ArrayList<DashboardGson.IDV3> costCategoryList) {
            this.costCategoryList = costCategoryList;
        }
    }
}
