/*
 * Holds one row of figures for an area identified by xzqdm and xzqmc, with an int sort key and
 * forty-four double amounts, and the class can be serialized. Every number is a primitive, so an
 * amount never set reads as 0.0 and an unset order reads as 0, never null. Each setter assigns
 * only its own field, and no amount is computed from the others inside the class. Totals and their
 * parts therefore agree only if the caller sets them that way.
 */
package com.garralin.landteam.landcloud.model.statistics.dto;

import java.io.Serializable;

public class GdLrLcTotalEntity implements Serializable {

    /**
     * The version is fixed at 1, so adding or removing fields keeps old streams readable; when an
     * older stream is read, fields absent from it keep their default of 0.0.
     */
    private static final long serialVersionUID = 1L;

    /**
     * xzqdm and xzqmc are the only reference fields, so they alone start null.
     */
    private String xzqdm;           // 行政区代码
    /**
     * If rows are sorted by this value, rows never given one all share 0, and their relative order
     * then depends on the sort used.
     */
    private int order;              // 排序
    private String xzqmc;           // 行政区名称
    /**
     * Doubles are binary fractions, so sums can drift: 0.1 plus 0.2 gives 0.30000000000000004, so
     * round before comparing or displaying totals.
     */
    private double gdrwzl;          // 耕地任务总量
    private double gdqkl;
    private double ydgdzjl;
    /**
     * hj is stored like any other amount; nothing here keeps it equal to a sum of other fields.
     */
    private double hj;
    private double hfzygdxj;
    private double hfczjyqjc;
    private double hfjtjs;          // 交通建设
    private double hfnfjs;
    private double hflsyd;
    private double hfqtjs;          // 其他建设
    private double wfwgzygdxj;
    /**
     * wfjtjs carries the same trailing comment as hfjtjs, but it is a separate field with its own
     * accessors.
     */
    private double wfjtjs;          // 交通建设
    private double wfczzzjsyfw;
    private double wfckyd;          // 采矿用地
    private double wfggfwjcssjs;    // 公共服务及基础设施建设
    private double wfyqwpxj;
    private double wfnfjs;
    private double wfsgjs;
    private double wflsyd;
    private double wfgfydjs;
    private double wflhzj;
    private double wfqtjs;          // 其他建设
    /**
     * gdflhxj and the fl amounts after it are independent here; setting flskjs does not change
     * gdflhxj.
     */
    private double gdflhxj;
    private double flncdl;
    private double flssnyd;
    private double flskjs;          // 水库建设
    private double flgqjs;          // 灌区建设
    private double flbwld;
    private double flbwyd;
    private double flbwkt;
    private double flbwqt;
    /**
     * As with the other fields the comments mark as totals, gdlrzj holds whatever was last set;
     * changing a part through its setter leaves it untouched.
     */
    private double gdlrzj;          // 耕地流入总计
    /**
     * gdzbphxj, gdjcphxj and qtxzxj are stored values, not sums of the zb, jc and qt fields
     * declared after each of them.
     */
    private double gdzbphxj;
    private double zbtdzl;
    private double zbncjsydfk;
    private double gdjcphxj;
    private double jcldzzwgd;
    private double jcydzzwgd;
    private double jcktsmzzwgd;
    private double jcqtnydzzwgd;
    /**
     * Setters accept any double, including negatives and NaN; a NaN set here turns any sum that
     * includes qtxzxj into NaN as well.
     */
    private double qtxzxj;          // 其他新增小计
    private double qtbmxzgd;
    private double qtnmzzkkgd;
    private double qtlcgddzg;

    public String getXzqdm() {
        return xzqdm;
    }

    public void setXzqdm(String xzqdm) {
        this.xzqdm = xzqdm;
    }

    /**
     * The getter returns the primitive directly, so no null check is needed, but a 0 cannot show
     * whether order was never set or set to 0.
     */
    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getXzqmc() {
        return xzqmc;
    }

    public void setXzqmc(String xzqmc) {
        this.xzqmc = xzqmc;
    }

    /**
     * The value set is returned untouched, with no unit conversion or rounding.
     */
    public double getGdrwzl() {
        return gdrwzl;
    }

    public void setGdrwzl(double gdrwzl) {
        this.gdrwzl = gdrwzl;
    }

    public double getGdqkl() {
        return gdqkl;
    }

    public void setGdqkl(double gdqkl) {
        this.gdqkl = gdqkl;
    }

    public double getYdgdzjl() {
        return ydgdzjl;
    }

    public void setYdgdzjl(double ydgdzjl) {
        this.ydgdzjl = ydgdzjl;
    }

    public double getHj() {
        return hj;
    }

    public void setHj(double hj) {
        this.hj = hj;
    }

    public double getHfzygdxj() {
        return hfzygdxj;
    }

    public void setHfzygdxj(double hfzygdxj) {
        this.hfzygdxj = hfzygdxj;
    }

    public double getHfczjyqjc() {
        return hfczjyqjc;
    }

    public void setHfczjyqjc(double hfczjyqjc) {
        this.hfczjyqjc = hfczjyqjc;
    }

    /**
     * hfjtjs and wfjtjs are both double, so swapping the two accessors still compiles; pick the
     * accessor by its prefix.
     */
    public double getHfjtjs() {
        return hfjtjs;
    }

    public void setHfjtjs(double hfjtjs) {
        this.hfjtjs = hfjtjs;
    }

    public double getHfnfjs() {
        return hfnfjs;
    }

    public void setHfnfjs(double hfnfjs) {
        this.hfnfjs = hfnfjs;
    }

    public double getHflsyd() {
        return hflsyd;
    }

    public void setHflsyd(double hflsyd) {
        this.hflsyd = hflsyd;
    }

    public double getHfqtjs() {
        return hfqtjs;
    }

    public void setHfqtjs(double hfqtjs) {
        this.hfqtjs = hfqtjs;
    }

    public double getWfwgzygdxj() {
        return wfwgzygdxj;
    }

    public void setWfwgzygdxj(double wfwgzygdxj) {
        this.wfwgzygdxj = wfwgzygdxj;
    }

    public double getWfjtjs() {
        return wfjtjs;
    }

    public void setWfjtjs(double wfjtjs) {
        this.wfjtjs = wfjtjs;
    }

    public double getWfggfwjcssjs() {
        return wfggfwjcssjs;
    }

    public void setWfggfwjcssjs(double wfggfwjcssjs) {
        this.wfggfwjcssjs = wfggfwjcssjs;
    }

    public double getWfyqwpxj() {
        return wfyqwpxj;
    }

    public void setWfyqwpxj(double wfyqwpxj) {
        this.wfyqwpxj = wfyqwpxj;
    }

    public double getWfnfjs() {
        return wfnfjs;
    }

    public void setWfnfjs(double wfnfjs) {
        this.wfnfjs = wfnfjs;
    }

    public double getWfsgjs() {
        return wfsgjs;
    }

    public void setWfsgjs(double wfsgjs) {
        this.wfsgjs = wfsgjs;
    }

    public double getWflsyd() {
        return wflsyd;
    }

    public void setWflsyd(double wflsyd) {
        this.wflsyd = wflsyd;
    }

    public double getWfgfydjs() {
        return wfgfydjs;
    }

    public void setWfgfydjs(double wfgfydjs) {
        this.wfgfydjs = wfgfydjs;
    }

    public double getWflhzj() {
        return wflhzj;
    }

    public void setWflhzj(double wflhzj) {
        this.wflhzj = wflhzj;
    }

    public double getWfqtjs() {
        return wfqtjs;
    }

    public void setWfqtjs(double wfqtjs) {
        this.wfqtjs = wfqtjs;
    }

    public double getGdflhxj() {
        return gdflhxj;
    }

    public void setGdflhxj(double gdflhxj) {
        this.gdflhxj = gdflhxj;
    }

    public double getFlncdl() {
        return flncdl;
    }

    public void setFlncdl(double flncdl) {
        this.flncdl = flncdl;
    }

    public double getFlssnyd() {
        return flssnyd;
    }

    public void setFlssnyd(double flssnyd) {
        this.flssnyd = flssnyd;
    }

    public double getFlskjs() {
        return flskjs;
    }

    public void setFlskjs(double flskjs) {
        this.flskjs = flskjs;
    }

    public double getFlgqjs() {
        return flgqjs;
    }

    public void setFlgqjs(double flgqjs) {
        this.flgqjs = flgqjs;
    }

    public double getFlbwld() {
        return flbwld;
    }

    public void setFlbwld(double flbwld) {
        this.flbwld = flbwld;
    }

    public double getFlbwyd() {
        return flbwyd;
    }

    public void setFlbwyd(double flbwyd) {
        this.flbwyd = flbwyd;
    }

    public double getFlbwkt() {
        return flbwkt;
    }

    public void setFlbwkt(double flbwkt) {
        this.flbwkt = flbwkt;
    }

    public double getFlbwqt() {
        return flbwqt;
    }

    public void setFlbwqt(double flbwqt) {
        this.flbwqt = flbwqt;
    }

    public double getGdlrzj() {
        return gdlrzj;
    }

    public void setGdlrzj(double gdlrzj) {
        this.gdlrzj = gdlrzj;
    }

    public double getGdzbphxj() {
        return gdzbphxj;
    }

    public void setGdzbphxj(double gdzbphxj) {
        this.gdzbphxj = gdzbphxj;
    }

    public double getZbtdzl() {
        return zbtdzl;
    }

    public void setZbtdzl(double zbtdzl) {
        this.zbtdzl = zbtdzl;
    }

    public double getZbncjsydfk() {
        return zbncjsydfk;
    }

    public void setZbncjsydfk(double zbncjsydfk) {
        this.zbncjsydfk = zbncjsydfk;
    }

    public double getGdjcphxj() {
        return gdjcphxj;
    }

    public void setGdjcphxj(double gdjcphxj) {
        this.gdjcphxj = gdjcphxj;
    }

    public double getJcldzzwgd() {
        return jcldzzwgd;
    }

    public void setJcldzzwgd(double jcldzzwgd) {
        this.jcldzzwgd = jcldzzwgd;
    }

    public double getJcydzzwgd() {
        return jcydzzwgd;
    }

    public void setJcydzzwgd(double jcydzzwgd) {
        this.jcydzzwgd = jcydzzwgd;
    }

    public double getJcktsmzzwgd() {
        return jcktsmzzwgd;
    }

    public void setJcktsmzzwgd(double jcktsmzzwgd) {
        this.jcktsmzzwgd = jcktsmzzwgd;
    }

    public double getJcqtnydzzwgd() {
        return jcqtnydzzwgd;
    }

    public void setJcqtnydzzwgd(double jcqtnydzzwgd) {
        this.jcqtnydzzwgd = jcqtnydzzwgd;
    }

    public double getQtxzxj() {
        return qtxzxj;
    }

    public void setQtxzxj(double qtxzxj) {
        this.qtxzxj = qtxzxj;
    }

    public double getQtbmxzgd() {
        return qtbmxzgd;
    }

    public void setQtbmxzgd(double qtbmxzgd) {
        this.qtbmxzgd = qtbmxzgd;
    }

    public double getQtnmzzkkgd() {
        return qtnmzzkkgd;
    }

    public void setQtnmzzkkgd(double qtnmzzkkgd) {
        this.qtnmzzkkgd = qtnmzzkkgd;
    }

    public double getQtlcgddzg() {
        return qtlcgddzg;
    }

    public void setQtlcgddzg(double qtlcgddzg) {
        this.qtlcgddzg = qtlcgddzg;
    }

    /**
     * These two accessor pairs sit after qtlcgddzg even though their fields are declared among the
     * wf amounts; bean tools bind by name, so their position has no effect.
     */
    public double getWfczzzjsyfw() {
        return wfczzzjsyfw;
    }

    public void setWfczzzjsyfw(double wfczzzjsyfw) {
        this.wfczzzjsyfw = wfczzzjsyfw;
    }

    /**
     * Like every setter here, this one accepts any double and recalculates no other amount.
     */
    public double getWfckyd() {
        return wfckyd;
    }

    public void setWfckyd(double wfckyd) {
        this.wfckyd = wfckyd;
    }


}
