/* Stand-in for the in-house framework com.gw (not served by any registry): written from its callers in this code base. */
package com.gw.base.data.page.support;

import com.gw.base.data.page.GiPageParam;
import com.gw.base.data.page.GiPager;

import java.util.ArrayList;
import java.util.List;

/** A page of rows as a bean, so that it travels as JSON. */
public class GwPager<T> implements GiPager<T> {
    private List<T> list = new ArrayList<>();
    private long total;
    private int pageNum;
    private int pageSize;
    private GwPageParam pageParam;
    private transient Class<T> type;

    public GwPager() {
    }

    public GwPager(Class<T> type) {
        this.type = type;
    }

    @Override
    public GwPager<T> put(Iterable<T> value, long total, GiPageParam pageParam) {
        List<T> rows = new ArrayList<>();
        if (value != null) {
            value.forEach(rows::add);
        }
        this.list = rows;
        this.total = total;
        this.pageParam = new GwPageParam().putParam(pageParam);
        this.pageNum = this.pageParam.pageNum();
        this.pageSize = this.pageParam.pageSize();
        return this;
    }

    @Override
    public Iterable<T> value() {
        return list;
    }

    @Override
    public long total() {
        return total;
    }

    @Override
    public GiPageParam pageParam() {
        return pageParam;
    }

    @Override
    public Class<T> returnClass() {
        return type;
    }

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
