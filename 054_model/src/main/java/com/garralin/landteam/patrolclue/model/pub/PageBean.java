package com.garralin.landteam.patrolclue.model.pub;

import java.util.List;

/**
 * One page of rows with the page number, the page size and the total of all rows.
 */
public class PageBean<T> {

    private Integer page;

    private Integer pageSize;

    private Long total;

    private List<T> rows;

    public Integer getPage() {
        return page;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public Long getTotal() {
        return total;
    }

    public void setTotal(Long total) {
        this.total = total;
    }

    public List<T> getRows() {
        return rows;
    }

    public void setRows(List<T> rows) {
        this.rows = rows;
    }
}
