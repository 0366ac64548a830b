/*
 * Translates Chinese labels and region codes into the codes this service stores. getType turns a
 * land-use category label into a PROJ_CURUSE code, and getOldxzqdm turns a current six-digit
 * administrative division code into an earlier one. Both are fixed switch lookups with no state.
 */
package com.garralin.landteam.landcloud.service.thirddata.utils;

public class SnnydUtil {

    /**
     * The digit after PROJ_CURUSE_ is 0, 1 or 2 for crop planting, livestock and poultry, and
     * aquaculture, and a subcategory appends a sequence digit, so 畜禽养殖-牛 maps to PROJ_CURUSE_13.
     * Labels that are not listed give an empty string, and a null label makes the switch throw
     * NullPointerException.
     */
    public static String getType(String type){
        String curType = "";
        switch (type) {
            case "作物种植":
                curType = "PROJ_CURUSE_0";
                break;
            case "畜禽养殖":
                curType = "PROJ_CURUSE_1";
                break;
            case "水产养殖":
                curType = "PROJ_CURUSE_2";
                break;
            case "作物种植-粮食":
                curType = "PROJ_CURUSE_01";
                break;
            case "作物种植-蔬菜":
                curType = "PROJ_CURUSE_02";
                break;
            case "作物种植-其他":
                curType = "PROJ_CURUSE_03";
                break;
            case "畜禽养殖-猪":
                curType = "PROJ_CURUSE_11";
                break;
            case "畜禽养殖-鸡":
                curType = "PROJ_CURUSE_12";
                break;
            case "畜禽养殖-牛":
                curType = "PROJ_CURUSE_13";
                break;
            case "畜禽养殖-羊":
                curType = "PROJ_CURUSE_14";
                break;
            case "畜禽养殖-其他":
                curType = "PROJ_CURUSE_15";
                break;
            default:
                curType = "";
        }
        return curType;
    }

    //根据新行政区代码获取旧行政区代码，未列出的原样返回
    public static String getOldxzqdm(String xzqdm){
        String oldxzqdm = "";
        // Each code is looked up only once: 500192 returns 500110 even though 500110 is itself a
        // key that maps to 500222. A null code makes the switch throw.
        switch (xzqdm){
            case "500110":
                oldxzqdm="500222";
                break;
            case "500120":
                oldxzqdm="500227";
                break;
            case "500151":
                oldxzqdm="500224";
                break;
            case "500152":
                oldxzqdm="500223";
                break;
            case "500153":
                oldxzqdm="500226";
                break;
            case "500154":
                oldxzqdm="500234";
                break;
            case "500155":
                oldxzqdm="500228";
                break;
            case "500156":
                oldxzqdm="500232";
                break;
            case "500191":
                oldxzqdm="500191";
                break;
            case "500192":
                oldxzqdm="500110";
                break;
            case "500193":
                oldxzqdm="500193";
                break;
            default:
                oldxzqdm=xzqdm;
        }
        return oldxzqdm;
    }
}
