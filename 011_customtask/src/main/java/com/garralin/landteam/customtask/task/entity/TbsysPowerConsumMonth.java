/*
 * Maps each row of the tbsys_power_consum_month table to an object keyed by a String f_id that
 * holds a mine name, a month and a number, all as text. Only the three non-key columns have
 * accessors here.
 */
package com.garralin.landteam.customtask.task.entity;

import com.gw.base.gpa.entity.GiCrudEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "tbsys_power_consum_month")
public class TbsysPowerConsumMonth implements GiCrudEntity<String> {
    @Id
    @Column(name = "f_id")
    private String id;

    @Column(name = "f_minename")
    private String mineName;

    @Column(name = "f_month")
    private String month;

    /**
     * The value is kept as a String, so callers must parse it before doing any arithmetic.
     */
    @Column(name = "f_num")
    private String num;

    public String getMineName() {
        return mineName;
    }

    public void setMineName(String mineName) {
        this.mineName = mineName;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
