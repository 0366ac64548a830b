/*
 * Holds one page of OrganizationReso rows plus its paging numbers, in the shape GiPager expects.
 * put is the usual way to fill it: it copies the rows into a list, records the total, and takes
 * page number, start row and size from the page parameter, then returns this for chaining. Setters
 * fill the same fields directly. Getter-style and interface-style accessors read the same state.
 */
package com.garralin.landteam.platform.organization.res3.api.reso;

import com.gw.base.data.model.annotation.GaModel;
import com.gw.base.data.model.annotation.GaModelField;
import com.gw.base.data.page.GiPageParam;
import com.gw.base.data.page.GiPager;
import com.gw.base.data.page.support.GwPageParam;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

@GaModel(text = "分页")
public class OrganizationPager implements GiPager<OrganizationReso> {


    /**
     * Holds the value put copies from pageParam.pageSize(), which is the number of rows per page.
     */
    @GaModelField(text = "总页数")
    private int pageSize = 0;

    @GaModelField(text = "游标开始行")
    private long startRow = 0;

    @GaModelField(text = "当前页码")
    private int pageNum = 0;

    @GaModelField(text = "分页参数")
    private GwPageParam pageParam;

    @GaModelField(text = "总条数")
    private long total = 0;

    @GaModelField(text = "业务数据")
    private List<OrganizationReso> list;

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

    public void setList(List<OrganizationReso> list) {
        this.list = list;
    }

    public Class<OrganizationReso> returnClass() {
        return OrganizationReso.class;
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * total() and getTotal() read the same field. In the same way, value() and getList() return
     * the same list.
     */
    public long total() {
        return total;
    }

    @Override
    public Iterable<OrganizationReso> value() {
        return list;
    }

    @Override
    public OrganizationPager put(Iterable<OrganizationReso> list, long total, GiPageParam pageParam) {
        // Collects any Iterable into a new List so getList always yields a List. A null list
        // argument throws NullPointerException here, before anything is changed.
        this.list = StreamSupport.stream(list.spliterator(), false).collect(Collectors.toList());
        this.total = total;
        // Keeps a new GwPageParam filled through putParam, not the argument object itself.
        this.pageParam = new GwPageParam().putParam(pageParam);
        // A null pageParam fails here, after list and total were already replaced, which leaves
        // the pager half updated.
        this.pageNum = pageParam.pageNum();
        this.startRow = pageParam.startRow();
        this.pageSize = pageParam.pageSize();
        return this;
    }

    public GiPageParam getPageParam() {
        return this.pageParam;
    }

    public long getTotal() {
        return this.total;
    }

    public long getStartRow() {
        return this.startRow;
    }

    public int getPageNum() {
        return this.pageNum;
    }

    public List<OrganizationReso> getList() {
        return this.list;
    }

    public GiPageParam pageParam() {
        return this.pageParam;
    }
}
