/*
 * Lists fifteen problem categories, each with a string code, a label, a sort order and a
 * comma-separated set of category tags; getCodeList filters the codes by tag.
 */
package com.garralin.landteam.landcloud.model.cffx.enm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

public enum WtTypeEnum {
    type_1("1", "违法违规占用耕地挖湖造景",1,"zddx,fnh,yjtxgywt"),
    type_2("2", "“大棚房”问题",2,"zddx,fnh"),
    type_3("3", "占永久基本农田种植草皮",3,"zddx,flh"),
    type_4("4", "违法违规占用耕地建设农旅项目",4,"zddx,fnh"),
    type_5("5", "农村乱占耕地建房问题",5,"fnh"),
    type_6("6", "重大工程项目违法问题",6,"fnh"),
    type_7("7", "临时用地问题（应办理临时用地手续未办）",7,"fnh"),
    type_8("8", "其他耕地“非农化”问题",8,"fnh"),
    type_9("9", "永久基本农田“非粮化”问题",9,"flh"),
    type_10("10", "一般耕地“非粮化”问题",10,"flh"),
    type_11("11", "临时用地问题（到期未复垦）",11,"fnh"),
    type_12("12", "临时用地问题（改变临时用地用途）",12,"fnh"),
    type_13("13", "违法违规占用耕地建设公园绿地问题",13,"fnh,zddx,yjtxgywt"),
    type_14("14", "非农化违法用地",14,"fnh"),
    type_15("15", "非粮化违法违规用地",15,"flh");

    String code;
    String name;
    /**
     * For every constant the order equals its code read as a number.
     */
    int order;
    String type;

    WtTypeEnum(String code, String name,int order,String type) {
        this.code = code;
        this.name = name;
        this.order = order;
        this.type = type;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public int getOrder() {
        return order;
    }

    public String getType() {
        return type;
    }

    /**
     * Returns codes in declaration order; a null, empty or whitespace-only type returns all
     * fifteen.
     */
    public static List<String> getCodeList(String type){
        if (StringUtils.isBlank(type)){
            return Arrays.stream(WtTypeEnum.values()).map(WtTypeEnum::getCode).collect(Collectors.toList());
        }
        List<String> result = new ArrayList<>();
        for (WtTypeEnum value : WtTypeEnum.values()) {
            // Matches by substring against the whole tag string, so "flh" selects codes 3, 9, 10
            // and 15, and a fragment of a tag would also match.
            if (value.getType().contains(type)){
                result.add(value.getCode());
            }
        }
        return result;
    }
}
