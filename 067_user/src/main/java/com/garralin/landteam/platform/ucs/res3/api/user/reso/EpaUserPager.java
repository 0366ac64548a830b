/*
 * Holds one page of user results together with its paging details. put is the main way to fill it:
 * it copies the given items into its own list, keeps a fresh copy of the page parameter, and takes
 * page number, start row and page size from that parameter. The setters and getters expose the
 * same fields one at a time.
 */
package com.garralin.landteam.platform.ucs.res3.api.user.reso;

import com.gw.base.data.model.annotation.GaModel;
import com.gw.base.data.model.annotation.GaModelField;
import com.gw.base.data.page.GiPageParam;
import com.gw.base.data.page.GiPager;
import com.gw.base.data.page.support.GwPageParam;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

@GaModel(text = "分页")
public class EpaUserPager implements GiPager<EpaUserReso> {

    /**
     * <pre>
     * 获取总页数
     * </pre>
     *
     */
    @GaModelField(text = "总页数")
    private int pageSize = 0;

    /**
     * <pre>
     * 获取游标开始行
     * </pre>
     *
     */
    @GaModelField(text = "游标开始行")
    private long startRow = 0;

    /**
     * <pre>
     * 获取当前页码
     * </pre>
     *
     */
    @GaModelField(text = "当前页码")
    private int pageNum = 0;

    /**
     * <pre>
     * 获得原始分页参数对象
     * </pre>
     *
     */
    @GaModelField(text = "分页参数")
    private GwPageParam pageParam;

    /**
     * <pre>
     * 获取总条数
     * </pre>
     *
     */
    @GaModelField(text = "总条数")
    private long total = 0;

    /**
     * <pre>
     * 获取业务数据
     * </pre>
     *
     */
    @GaModelField(text = "业务数据")
    private List<EpaUserReso> list;

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setStartRow(long startRow) {
        this.startRow = startRow;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageParam(GwPageParam pageParam) {
        this.pageParam = pageParam;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public void setList(List<EpaUserReso> list) {
        this.list = list;
    }

    /**
     * Gives the element type at runtime, which the generic List cannot supply after erasure.
     */
    public Class<EpaUserReso> returnClass() {
        return EpaUserReso.class;
    }

    /**
     * <pre>
     * 获取总页数
     * </pre>
     *
     */
    public int getPageSize() {
        // Holds what pageParam.pageSize() gave in put or what setPageSize set; nothing here
        // computes a page count from total.
        return pageSize;
    }

    /**
     * Reads the same field as getTotal.
     */
    public long total() {
        return this.total;
    }


    @Override
    public Iterable<EpaUserReso> value() {
        return this.list;
    }

    @Override
    public EpaUserPager put(Iterable<EpaUserReso> list, long total,
                                         GiPageParam pageParam) {
        // Copies the iterable into a new list with a sequential stream; a null iterable throws
        // NullPointerException here, before any field changes.
        this.list = StreamSupport.stream(list.spliterator(), false).collect(Collectors.toList());
        this.total = total;
        // Keeps a new GwPageParam filled from the argument, not the caller's object. A null
        // pageParam makes this step or the next fail after list and total are already replaced.
        this.pageParam = new GwPageParam().putParam(pageParam);

        // 分页信息取自分页参数
        this.pageNum = pageParam.pageNum();
        this.startRow = pageParam.startRow();
        this.pageSize = pageParam.pageSize();
        // Returns this so the call can be chained or returned directly.
        return this;
    }

    public GiPageParam getPageParam() {
        return pageParam;
    }

    public long getTotal() {
        return total;
    }

    public long getStartRow() {
        return startRow;
    }

    public int getPageNum() {
        return pageNum;
    }

    public List<EpaUserReso> getList() {
        return list;
    }

    /**
     * Returns the same stored parameter copy as getPageParam.
     */
    public GiPageParam pageParam() {
        return this.pageParam;
    }
}
