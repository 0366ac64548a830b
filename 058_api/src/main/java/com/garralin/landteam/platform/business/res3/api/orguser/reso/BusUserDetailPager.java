/*
 * Holds one page of business-user detail records with its paging figures, as returned by the
 * organisation-user listing. Callers either fill it through the setters or call put once with the
 * data, the total row count and the paging parameters. Readers use the bean getters or the GiPager
 * accessors value(), total() and pageParam(), which return the same fields.
 */
package com.garralin.landteam.platform.business.res3.api.orguser.reso;

import com.gw.base.data.model.annotation.GaModel;
import com.gw.base.data.model.annotation.GaModelField;
import com.gw.base.data.page.GiPageParam;
import com.gw.base.data.page.GiPager;
import com.gw.base.data.page.support.GwPageParam;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

/**
 * @description 业务用户 分页对象
 */
@GaModel(text = "分页")
public class BusUserDetailPager implements GiPager<BusUserDetailReso>{

    /**
     * 分页大小
     */
    @GaModelField(text = "总页数")
    private int     pageSize = 0;

    /**
     * 游标开始行
     */
    @GaModelField(text = "游标开始行")
    private long    startRow = 0;

    /**
     * 当前页码
     */
    @GaModelField(text = "当前页码")
    private int     pageNum = 0;

    /**
     * 分页参数
     */
    @GaModelField(text = "分页参数")
    private GwPageParam pageParam;

    /**
     * 总记录数
     */
    @GaModelField(text = "总条数")
    private long total = 0;

    /**
     * 分页的业务对象
     */
    @GaModelField(text = "业务数据")
    private List<BusUserDetailReso> list;

   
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

	public void setList(List<BusUserDetailReso> list) {
		this.list = list;
	}
	
    /**
     * Tells generic paging code the element type held in the list.
     */
    public Class<BusUserDetailReso> returnClass() {
        return BusUserDetailReso.class;
    }

	public int getPageSize() {
		return this.pageSize;
	}

	public long total() {
		return this.total;
	}

	/**
	 * Returns the stored list itself, which stays null until setList or put has run.
	 */
	@Override
	public Iterable<BusUserDetailReso> value() {
		return this.list;
	}

	@Override
	public BusUserDetailPager put(Iterable<BusUserDetailReso> data, long total, GiPageParam param) {
		// Copies the iterable into a new list with a sequential stream, so data must be non-null
		// and a one-shot iterable is consumed here.
		this.list = StreamSupport.stream(data.spliterator(), false).collect(Collectors.toList());
		this.total = total;
		// Keeps its own GwPageParam filled from param rather than storing param; param must be
		// non-null because its getters are read next.
		this.pageParam = new GwPageParam().putParam(param);
		// The paging figures are taken from param as they are, not computed: a param reporting
		// page 3, size 20 and start row 40 leaves pageNum 3, pageSize 20 and startRow 40.
		this.pageNum = param.pageNum();
		this.startRow = param.startRow();
		this.pageSize = param.pageSize();
		return this;
	}

	public GiPageParam getPageParam() {
		return this.pageParam;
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

	public List<BusUserDetailReso> getList() {
		return list;
	}

	public GiPageParam pageParam() {
		return pageParam;
	}
}
