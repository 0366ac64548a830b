/*
 * Groups a set of Long counts and three lists into one statistics result, with getters and setters
 * and no computation.
 */
package com.garralin.landteam.landcloud.model.statistics.dto;

import java.util.List;

public class Gztj {

    /**
     * The fields have package access, so code in this package can read and write them directly
     * without the setters; all of them start null, not 0.
     */
    Long jctb;
    Long cyry;
    Long wysl;
    Long ytj;
    Long wtj;
    Long wxf;

    Long zp;
    Long sp;
    Long yp;
    Long wrj;

    /**
     * The lists are stored by reference and start null, so callers must check them before
     * iterating.
     */
    List<CommonNum> qxcyry;
    List<CommonNum> cgsh;
    List<Wyjd> wyjd;

    /**
     * The getter returns the boxed value, so assigning it to a long while it is unset throws
     * NullPointerException.
     */
    public Long getJctb() {
        return jctb;
    }

    public void setJctb(Long jctb) {
        this.jctb = jctb;
    }

    public Long getCyry() {
        return cyry;
    }

    public void setCyry(Long cyry) {
        this.cyry = cyry;
    }

    public Long getYtj() {
        return ytj;
    }

    public void setYtj(Long ytj) {
        this.ytj = ytj;
    }

    public Long getWtj() {
        return wtj;
    }

    public void setWtj(Long wtj) {
        this.wtj = wtj;
    }

    public Long getWxf() {
        return wxf;
    }

    public void setWxf(Long wxf) {
        this.wxf = wxf;
    }

    public Long getZp() {
        return zp;
    }

    public void setZp(Long zp) {
        this.zp = zp;
    }

    public Long getSp() {
        return sp;
    }

    public void setSp(Long sp) {
        this.sp = sp;
    }

    public Long getYp() {
        return yp;
    }

    public void setYp(Long yp) {
        this.yp = yp;
    }

    public Long getWrj() {
        return wrj;
    }

    public void setWrj(Long wrj) {
        this.wrj = wrj;
    }

    public List<CommonNum> getCgsh() {
        return cgsh;
    }

    public void setCgsh(List<CommonNum> cgsh) {
        this.cgsh = cgsh;
    }

    public List<Wyjd> getWyjd() {
        return wyjd;
    }

    public void setWyjd(List<Wyjd> wyjd) {
        this.wyjd = wyjd;
    }

    public List<CommonNum> getQxcyry() {
        return qxcyry;
    }

    public void setQxcyry(List<CommonNum> qxcyry) {
        this.qxcyry = qxcyry;
    }

    /**
     * wysl's accessor pair comes last although the field is declared third; bean tools bind by
     * name, so this order has no effect.
     */
    public Long getWysl() {
        return wysl;
    }

    public void setWysl(Long wysl) {
        this.wysl = wysl;
    }
}
