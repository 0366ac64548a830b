package com.garralin.landteam.cloudquery.model.pub.dto;

/**
 * One row of a user's query list that also carries the query number.
 */
public class CloudQueryDTO2 extends CloudQueryDTO {

    protected String num;                           //编号

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
