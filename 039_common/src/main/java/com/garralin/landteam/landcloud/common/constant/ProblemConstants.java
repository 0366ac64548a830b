/*
 * Integer codes for business type, user category, user type and question category. Each group is
 * numbered on its own from 1, so the same number recurs across groups and even within one group:
 * user category 1 and 2 are both public and expert codes, and 3 is both a public and an
 * administrator code. A stored number is meaningful only together with the field it came from and,
 * for user category, the kind of user it describes.
 */
package com.garralin.landteam.landcloud.common.constant;

public abstract class ProblemConstants {

    /**
     * 业务类型
     */
    public final static Integer ywlx_dl = 1;

    /**
     * 业务类型
     */
    public final static Integer ywlx_dc = 2;

    /**
     * 业务类型
     */
    public final static Integer ywlx_sj = 3;

    /**
     * 业务类型
     */
    public final static Integer ywlx_xz = 4;

    /**
     * 业务类型
     */
    public final static Integer ywlx_zh = 5;

    /**
     * 用户类别-公众
     */
    public final static Integer yhlb_gz_sj = 1;

    /**
     * 用户类别-公众
     */
    public final static Integer yhlb_gz_sx = 2;

    /**
     * 用户类别-公众
     */
    public final static Integer yhlb_gz_zy = 3;

    /**
     * 用户类别-专家
     */
    public final static Integer yhlb_zj_gj = 1;

    /**
     * 用户类别-专家
     */
    public final static Integer yhlb_zj_sj = 2;

    /**
     * 用户类别-管理员
     */
    public final static Integer yhlb_gly_gj = 3;

    /**
     * 用户类别-管理员
     */
    public final static Integer yhlb_gly_sj = 4;

    /**
     * 用户类型-公众
     */
    public final static Integer yhlx_gz = 1;

    /**
     * 用户类型-专家
     */
    public final static Integer yhlx_zj = 2;

    /**
     * 问题类别
     */
    public final static Integer wtlb_my = 1;

    /**
     * 问题类别
     */
    public final static Integer wtlb_tl = 2;

    /**
     * 问题类别
     */
    public final static Integer wtlb_gt = 3;

    /**
     * 问题类别
     */
    public final static Integer wtlb_jh = 4;

    /**
     * 问题类别
     */
    public final static Integer wtlb_dtl = 5;
}
