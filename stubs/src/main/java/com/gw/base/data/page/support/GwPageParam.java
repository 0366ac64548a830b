/* Stand-in for the in-house framework com.gw (not served by any registry): written from its callers in this code base. */
package com.gw.base.data.page.support;

import com.gw.base.data.page.GiPageParam;

/** Page parameters as a bean, bound from a request's pageNum and pageSize. */
public class GwPageParam implements GiPageParam {
    private int pageNum = 1;
    private int pageSize;

    public GwPageParam putParam(GiPageParam param) {
        if (param != null) {
            this.pageNum = param.pageNum();
            this.pageSize = param.pageSize();
        }
        return this;
    }

    /** Sets the size and number where given; orderBy is not used. */
    public GwPageParam putParam(Integer pageSize, Integer pageNum, String orderBy) {
        if (pageSize != null) {
            this.pageSize = pageSize;
        }
        if (pageNum != null) {
            this.pageNum = pageNum;
        }
        return this;
    }

    @Override
    public int pageNum() {
        return pageNum;
    }

    @Override
    public int pageSize() {
        return pageSize;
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
