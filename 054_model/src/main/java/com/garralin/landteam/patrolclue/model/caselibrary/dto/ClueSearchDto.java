package com.garralin.landteam.patrolclue.model.caselibrary.dto;

/**
 * 违法线索查询条件: page (from 1), page size and the optional filters of the illegal-clue list.
 */
public class ClueSearchDto {

    private Integer page;

    private Integer pageSize;

    // 线索编号, matched by like
    private String fXsbh;

    private String fSourceid;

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

    public String getfXsbh() {
        return fXsbh;
    }

    public void setfXsbh(String fXsbh) {
        this.fXsbh = fXsbh;
    }

    public String getfSourceid() {
        return fSourceid;
    }

    public void setfSourceid(String fSourceid) {
        this.fSourceid = fSourceid;
    }
}
