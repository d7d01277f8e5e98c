/*
 * A serializable record of a cosmetic product, with a nested Ingredient type for its ingredient
 * list. It can be built from explicit values, from placeholder defaults, or from a
 * GoodsManagerResult list bean, which maps each ingredient detail into an Ingredient. The editable
 * part of a record (brand, open date, open life and expire date) is copied by setDataEditInfo, and
 * isModified compares those fields plus name and classify. clone uses Object.clone, so copies
 * share their lists and Ingredient objects with the original.
 */
package com.vivo.assistant.services.scene.skin.beanInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UserGoodsData implements Serializable, Cloneable {
    private String brand;
    private String classify;
    private String company;
    private String filingID;
    private ArrayList<String> functions;
    private String iconPath;
    private ArrayList<Ingredient> ingredients;
    private String location;
    private String name;
    private long time;

    private int openLife;
    private long expireDate;
    /**
     * Only set through its setter: no constructor, setDataEditInfo or isModified touches it, and
     * only dateToString prints it.
     */
    private long realExpiredDate;
    private long openDate;
    /**
     * Left at 0 by every constructor until setId is called.
     */
    private int id;

    /**
     * Parameter names differ from fields: path goes to iconPath, region to location, lastOpenTime
     * to openDate, usefulLife to openLife and aliveTime to expireDate. Both lists are stored as
     * given, not copied.
     */
    public UserGoodsData(String path, String brand, String name, String classify, String region,
                         String company, String filingID, ArrayList<Ingredient> ingredients,
                         ArrayList<String> functions, long time, long lastOpenTime, int usefulLife, long aliveTime) {
        this.iconPath = path;
        this.brand = brand;
        this.name = name;
        this.classify = classify;
        this.location = region;
        this.company = company;
        this.filingID = filingID;
        this.ingredients = ingredients;
        this.functions = functions;
        this.time = time;

        this.openDate = lastOpenTime;
        this.openLife = usefulLife;
        this.expireDate = aliveTime;
    }

    /**
     * Text fields get placeholder strings, iconPath stays null, the lists start empty, and time,
     * every date and openLife stay 0.
     */
    public UserGoodsData() {
        this.iconPath = null;
        this.brand = "无";
        this.name = "无";
        this.classify = "无";
        this.location = "未录入";
        this.company = "未录入";
        this.filingID = "未录入";
        this.ingredients = new ArrayList();
        this.functions = new ArrayList();
    }

    /**
     * Name, brand and category are copied as given and may be null, while origin, manufacturer and
     * license fall back to the placeholder when null. Dates stay 0 and openLife is fixed at 12.
     */
    public UserGoodsData(GoodsManagerResult.DataBean.ListBean bean) {
        this.iconPath = bean.getPic();
        this.name = bean.getName();
        this.brand = bean.getBrand();
        this.classify = bean.getCategory();
        this.location = (bean.getOrigin() == null) ? "未录入" : bean.getOrigin();
        this.company = (bean.getManufacturer() == null) ? "未录入" : bean.getManufacturer();
        this.filingID = (bean.getLicense() == null) ? "未录入" : bean.getLicense();
        this.ingredients = new ArrayList();
        Ingredient ing;
        // Expects a non-null ingredient detail list. Each new Ingredient keeps the no-arg default
        // safety code, since only the risk string is mapped.
        for (GoodsManagerResult.DataBean.ListBean.IngredientDetailsBean resultIng : bean.getIngredientDetails()) {
            ing = new Ingredient();
            // A flag is true only for the exact value 1; for example 0 or 2 both give false.
            boolean hasFlag = resultIng.getAcneRisk() == 1;
            ing.setAcneigenicCode(hasFlag);
            hasFlag = resultIng.getActiveIngredient() == 1;
            ing.setActivityCode(hasFlag);
            ing.setIngredientName(resultIng.getName());
            // Concatenating with "" turns the value into a string, so a null reference becomes the
            // text "null".
            ing.setSafetyRiskStr(resultIng.getSafetyRiskStr() + "");
            // Splits on commas, so "a,b" gives ["a", "b"] and an empty string gives [""]. The
            // result is a fixed-size list backed by the array.
            ing.setEfficacy(Arrays.asList(resultIng.getUseFunction().split(",")));
            this.ingredients.add(ing);
        }
        this.functions = new ArrayList(bean.getFunctions());
        this.openLife = 12;
    }

    /**
     * Copies only the four user-editable fields; name, classify and all other fields are left
     * unchanged.
     */
    public void setDataEditInfo(UserGoodsData data) {
        this.brand = data.brand;
        this.expireDate = data.expireDate;
        this.openDate = data.openDate;
        this.openLife = data.openLife;
    }

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getOpenDate() {
        return this.openDate;
    }

    public void setOpenDate(long openDate) {
        this.openDate = openDate;
    }

    public int getOpenLife() {
        return this.openLife;
    }

    public void setOpenLife(int openLife) {
        this.openLife = openLife;
    }

    public long getExpireDate() {
        return this.expireDate;
    }

    public void setExpireDate(long expireDate) {
        this.expireDate = expireDate;
    }

    public long getRealExpiredDate() {
        return this.realExpiredDate;
    }

    public void setRealExpiredDate(long realExpiredDate) {
        this.realExpiredDate = realExpiredDate;
    }

    public String getIconPath() {
        return this.iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public String getBrand() {
        return this.brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getClassify() {
        return this.classify;
    }

    public void setClassify(String classify) {
        this.classify = classify;
    }

    public long getTime() {
        return this.time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getLocation() {
        return this.location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getCompany() {
        return this.company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getFilingID() {
        return this.filingID;
    }

    public void setFilingID(String filingID) {
        this.filingID = filingID;
    }

    public ArrayList<Ingredient> getIngredients() {
        return this.ingredients;
    }

    public void setIngredients(ArrayList<Ingredient> ingredients) {
        this.ingredients = ingredients;
    }

    public ArrayList<String> getFunctions() {
        return this.functions;
    }

    public void setFunctions(ArrayList<String> functions) {
        this.functions = functions;
    }

    /**
     * Shallow copy: the ingredients and functions lists, and the Ingredient objects inside them,
     * are shared with the original.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * The argument's brand, classify and name must be non-null because equals is called on them.
     * Location, company, filing ID, icon, lists, time and realExpiredDate are not compared.
     */
    public boolean isModified(UserGoodsData data) {
        if (!data.brand.equals(this.brand)
                || !data.classify.equals(this.classify)
                || !data.name.equals(this.name)
                || data.openDate != this.openDate
                || data.expireDate != this.expireDate
                || data.openLife != this.openLife) {
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        // Omits realExpiredDate; dateToString below prints it alongside the other date fields.
        return "UserGoodsData{" +
                "id=" + id +
                ", iconPath='" + iconPath + '\'' +
                ", brand='" + brand + '\'' +
                ", name='" + name + '\'' +
                ", classify='" + classify + '\'' +
                ", location='" + location + '\'' +
                ", company='" + company + '\'' +
                ", filingID='" + filingID + '\'' +
                ", ingredients=" + ingredients +
                ", functions=" + functions +
                ", time=" + time +
                ", openDate=" + openDate +
                ", openLife=" + openLife +
                ", expireDate=" + expireDate +
                '}';
    }

    public String dateToString() {
        return "UserGoodsData{" +
                "id=" + id +
                ", brand='" + brand + '\'' +
                ", name='" + name + '\'' +
                ", time=" + time +
                ", openDate=" + openDate +
                ", openLife=" + openLife +
                ", expireDate=" + expireDate +
                ", realExpiredDate=" + realExpiredDate +
                '}';
    }

    public static class Ingredient implements Serializable {
        private boolean acneigenicCode;
        private boolean activityCode;
        private List<String> efficacy;
        private String ingredientName;
        private String safetyCode;
        /**
         * Starts empty; only the full constructor or the setter replaces it.
         */
        private String safetyRiskStr = "";

        public Ingredient(String ingredientName, String safetyCode, boolean activityCode, boolean acneigenicCode, List<String> efficacy, String safetyRiskStr) {
            this.ingredientName = ingredientName;
            this.safetyCode = safetyCode;
            this.activityCode = activityCode;
            this.acneigenicCode = acneigenicCode;
            this.efficacy = efficacy;
            this.safetyRiskStr = safetyRiskStr;
        }

        /**
         * Both flags default to false and the safety code gets the placeholder.
         */
        public Ingredient() {
            this.ingredientName = "无";
            this.safetyCode = "无";
            this.efficacy = new ArrayList();
        }

        /**
         * Package-private; unlike the no-arg constructor it sets the safety code to "5".
         */
        Ingredient(String name) {
            this.ingredientName = name;
            this.safetyCode = "5";
            this.efficacy = new ArrayList();
        }

        public String getSafetyRiskStr() {
            return this.safetyRiskStr;
        }

        public void setSafetyRiskStr(String safetyRiskStr) {
            this.safetyRiskStr = safetyRiskStr;
        }

        public String getIngredientName() {
            return this.ingredientName;
        }

        public void setIngredientName(String ingredientName) {
            this.ingredientName = ingredientName;
        }

        public String getSafetyCode() {
            return this.safetyCode;
        }

        public void setSafetyCode(String safetyCode) {
            this.safetyCode = safetyCode;
        }

        public boolean getActivityCode() {
            return this.activityCode;
        }

        public void setActivityCode(boolean activityCode) {
            this.activityCode = activityCode;
        }

        public boolean getAcneigenicCode() {
            return this.acneigenicCode;
        }

        public void setAcneigenicCode(boolean acneigenicCode) {
            this.acneigenicCode = acneigenicCode;
        }

        public List<String> getEfficacy() {
            return this.efficacy;
        }

        public void setEfficacy(List<String> efficacy) {
            this.efficacy = efficacy;
        }

        @Override
        public String toString() {
            return "Ingredient{" +
                    "ingredientName='" + ingredientName + '\'' +
                    ", safetyCode='" + safetyCode + '\'' +
                    ", safetyRiskStr='" + safetyRiskStr + '\'' +
                    ", activityCode=" + activityCode +
                    ", acneigenicCode=" + acneigenicCode +
                    ", efficacy=" + efficacy +
                    '}';
        }
    }
}
