/*
 * Nested holder types for one product-list answer: the outer result holds a DataBean, the DataBean
 * holds the product list, and each product holds its ingredient list and its list of functions.
 * The types only keep what their setters are given and hand it back from their getters. Nothing is
 * checked, copied or derived, so every String and List stays null, and each int stays 0, until
 * set. A reader goes result, data, list, product, ingredient in that order and has to check for
 * null at each step.
 */
package com.vivo.assistant.services.scene.skin.beanInfo;

import java.util.List;

/**
 * The skin app's answer for the user's cosmetics: the list of products with their ingredients.
 */
public class GoodsManagerResult {
    /**
     * Null until setData runs; getData then returns this same DataBean object, so changes made
     * through it show here.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Products in the order they were set; getList returns this very list, not a copy, so
         * adding or removing through it changes the answer itself.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /** One product. */
        public static class ListBean {
            private String pic;
            private String name;
            private String brand;
            private String category;
            private String origin;
            private String manufacturer;
            private String license;
            /**
             * Null when the product was given no ingredients, so callers check before looping.
             */
            private List<IngredientDetailsBean> ingredientDetails;
            /**
             * Plain strings, one per function, stored and returned by reference like the other
             * lists.
             */
            private List<String> functions;

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getBrand() {
                return brand;
            }

            public void setBrand(String brand) {
                this.brand = brand;
            }

            public String getCategory() {
                return category;
            }

            public void setCategory(String category) {
                this.category = category;
            }

            public String getOrigin() {
                return origin;
            }

            public void setOrigin(String origin) {
                this.origin = origin;
            }

            public String getManufacturer() {
                return manufacturer;
            }

            public void setManufacturer(String manufacturer) {
                this.manufacturer = manufacturer;
            }

            public String getLicense() {
                return license;
            }

            public void setLicense(String license) {
                this.license = license;
            }

            public List<IngredientDetailsBean> getIngredientDetails() {
                return ingredientDetails;
            }

            public void setIngredientDetails(List<IngredientDetailsBean> ingredientDetails) {
                this.ingredientDetails = ingredientDetails;
            }

            public List<String> getFunctions() {
                return functions;
            }

            public void setFunctions(List<String> functions) {
                this.functions = functions;
            }

            /** One ingredient of a product; the flags are 1 for yes. */
            public static class IngredientDetailsBean {
                private String name;
                /**
                 * An int rather than a boolean: an ingredient set without this value keeps the
                 * default 0, which is not the 1 that means yes.
                 */
                private int acneRisk;
                private int activeIngredient;
                /**
                 * Kept as text; nothing here parses it or compares it with a scale.
                 */
                private String safetyRiskStr;
                private String useFunction;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public int getAcneRisk() {
                    return acneRisk;
                }

                public void setAcneRisk(int acneRisk) {
                    this.acneRisk = acneRisk;
                }

                public int getActiveIngredient() {
                    return activeIngredient;
                }

                public void setActiveIngredient(int activeIngredient) {
                    this.activeIngredient = activeIngredient;
                }

                public String getSafetyRiskStr() {
                    return safetyRiskStr;
                }

                public void setSafetyRiskStr(String safetyRiskStr) {
                    this.safetyRiskStr = safetyRiskStr;
                }

                /** The uses, separated by commas. */
                public String getUseFunction() {
                    // Returned as one string; splitting it at the commas is left to the caller.
                    return useFunction;
                }

                public void setUseFunction(String useFunction) {
                    this.useFunction = useFunction;
                }
            }
        }
    }
}
