package com.garralin.landteam.landcloud.service.statistics;

import com.garralin.landteam.landcloud.common.dto.EasyUIResponse;
import com.garralin.landteam.landcloud.model.statistics.dto.Gztj;
import com.garralin.landteam.landcloud.model.statistics.dto.HeatMap;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * Statistics queries over map patches (图斑), filtered by year and administrative division. The
 * paged queries return an EasyUIResponse, and isTotal, page and rows steer the paging.
 */
public interface CgjcService {
    /**
     * 根据wkt获取图斑的热力图
     *
     * @param preFix
     * @param year
     * @param type
     * @param xmin
     * @param ymin
     * @param xmax
     * @param ymax
     * @param borderBBox
     * @return
     */
    List<HeatMap> getByWkt(String preFix, String year, Integer type, Double xmin, Double ymin, Double xmax,
                    Double ymax, String borderBBox);

    /**
     * 根据行政区划级别获取统计信息
     *
     * @param year
     * @param type
     * @param preFix
     * @return
     */
    Map<String, Long> getStatisticsByLevel(String year, Integer type, String preFix);

    /**
     * 根据属性信息分页查询图斑信息
     *
     * @return
     */
    public EasyUIResponse getStatisticsByPage(HttpServletRequest request, String year, Integer page,
                    Integer rows, Boolean isTotal, String xzqname, String county, String xzqcode, String gzdwmc,
                    String zxly, String zxbh, String gzxm, String wwjd, String badType);

    /**
     * 根据属性信息分页查询图斑信息（含有永久农田）
     *
     * @return
     */
    public EasyUIResponse getYswtStatisticsByPage(HttpServletRequest request, String year, Integer page,
                    Integer rows, Boolean isTotal, String xzqname, String county, String xzqcode, String gzdwmc,
                    String zxly, String zxbh, String gzxm, String wwjd, Integer checkType, String badType);

    /**
     * 根据wkt获取图斑数据
     *
     * @param preFix
     * @param year
     * @return
     */
    List<Map<String, Object>> getDataByWkt(String preFix, String year);

    /**
     * 获取市级以上行政区划的统计信息
     * 
     * @param year
     * @param code
     * @return
     */
    public Gztj getStatistics(String year, String code);

    /**
     * Takes no arguments; the format of the returned string is set by the implementation.
     */
    public String getLastSeasion();


    /**
     * 根据条件下载数据
     *
     * @param request
     * @param xzqname
     * @param county
     * @param userName
     * @param gzxm
     * @param year
     * @param status
     * @param zxbh
     * @param wwjd
     * @param badType
     * @param menuId
     * @throws Exception
     */
    void downloadAll(HttpServletRequest request, String xzqname, String county, String userName, String gzxm, String year,
                    String status, String zxbh, String wwjd, String badType, Long menuId) throws Exception;

    /**
     * The argument is an administrative division code; each row comes back as a column-name map.
     */
    public List<Map<String, Object>> getWyjd(String xzqcode);
}
