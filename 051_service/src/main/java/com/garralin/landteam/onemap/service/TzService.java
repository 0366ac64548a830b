/*
 * Maintains tz records, which are grouped sets of table shows, and exports them to Excel. Links
 * between a tz and its shows are TzShow rows holding a sort and an export flag: saveTz writes them
 * in order, exchangeTzSortById swaps two of them, and deleteTz removes them along with the tz.
 * exportTz asks OneMapCatalogService for the show data of a tz and region, then builds a workbook
 * from a template file, with createSheet adding one sheet per show.
 */
package com.garralin.landteam.onemap.service;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.onemap.model.entity.table.TableShow;
import com.garralin.landteam.onemap.model.entity.table.Tz;
import com.garralin.landteam.onemap.model.entity.table.TzShow;
import com.garralin.landteam.onemap.repository.table.TableShowRepository;
import com.garralin.landteam.onemap.repository.table.TzRepository;
import com.garralin.landteam.onemap.repository.table.TzShowRepository;
import com.gw.base.data.GwValidateException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.output.ByteArrayOutputStream;
import org.apache.commons.lang3.StringUtils;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class TzService {
	
	@Autowired
	TzRepository tzDao;
	
	@Autowired
	TzShowRepository tzShowDao;
	
	@Autowired
	TableShowRepository tableShowDao;
	
	@Autowired
	RegionServiceOneMap regionService;

	@Autowired
	OneMapCatalogService oneMapCatalogService;
	
	public void deleteTz(String id) {
		// The shows linked to this tz are checked first. They are deleted only when the tz ids
		// found for them do not include this tz together with another one; with no linked shows,
		// nothing beyond the links and the tz is removed.
		List<String> ids = tzShowDao.getShowsidByTzid(id);
		boolean delete = true;
		if(ids!=null&& ids.size()>0) {
			List<String> tzids = tzShowDao.getTziddByShowid(ids);
			if(tzids!=null) {
				if (tzids.contains(id) && tzids.size() >1 ) {
					delete = false;
				}
			}
		}else {
			delete = false;
		}
		if(delete) {
			tableShowDao.deleteByids(ids);
		}
		// Link rows are deleted before the tz itself, whether or not the shows were kept.
		tzShowDao.deleteByTzid(id);
		tzDao.deleteById(id);
	}
	
	public Tz saveTz(Tz tz) throws Exception {
		Tz tz1=null;
		// A blank id means a new tz: a duplicate title raises GwValidateException, and links are
		// created with sorts 1..n in the order of the given shows, copying each show's export
		// flag.
		if(StringUtils.isBlank(tz.getId())){
			tz1=tzDao.getByTitle(tz.getTitle());
			if(tz1!=null){
				throw new GwValidateException("台账："+tz.getTitle()+"已存在");
			}
			tz.setService(null);
			tz1=tzDao.save(tz);
			if(tz.getShows()!=null) {
				int count=0;
				for(TableShow ts : tz.getShows()) {
					count++;
					TzShow tzs = new TzShow();
					tzs.setTzid(tz1.getId());
					tzs.setShowid(ts.getId());
					tzs.setSort(count);
					tzs.setIsexport(ts.getIsexport());
					tzShowDao.save(tzs);
				}
			}
			tz1.setShows(tz.getShows());
		}else {
			tz.setService(null);
			tz1=tz;
			// With no image sent, only the other columns are updated so the stored cover image is
			// kept; tz1 then stays the object that was passed in rather than a reloaded entity.
			if(StringUtils.isBlank(tz.getImg())) {
				//保存时不修改封面图片
				this.tzDao.updateWithoutImg(tz.getTitle(),tz.getServiceid(),tz.getType(),tz.getFileurl(),tz.getExt(), tz.getId());
			}else {
				tz1= tzDao.save(tz);
			}
			// A null show list leaves the existing links alone, while a non-null one, even an
			// empty one, replaces them all.
			if(tz.getShows()!=null) {
				tzShowDao.deleteByTzid(tz1.getId());
				int count=0;
				for(TableShow ts : tz.getShows()) {
					count++;
					TzShow tzs = new TzShow();
					tzs.setTzid(tz1.getId());
					tzs.setShowid(ts.getId());
					tzs.setSort(count);
					tzs.setIsexport(ts.getIsexport());
					tzShowDao.save(tzs);
				}
			}
			tz1.setService(tz.getService());
			tz1.setShows(tz.getShows());
		}
		return tz1;
	}

	public void updateExportState(String tzid, String showid, String isexport) {
		this.tzShowDao.updateExportState(tzid, showid,isexport);

	}

	public void exchangeTzSortById(String showid1, String showid2,String tzid){
		// Both sorts are read before either update, so the two links of the same tz swap their
		// positions.
		int sort1 = this.tzShowDao.getTzShow(tzid, showid1).getSort();
		int sort2 = this.tzShowDao.getTzShow(tzid, showid2).getSort();

		this.tzShowDao.updateSortById(sort1, tzid, showid2);
		this.tzShowDao.updateSortById(sort2, tzid, showid1);
	}

	/**
	 * 通过台账配置中的表和区划导出excel
	 */
	public byte[] exportTz(String reigoncode, String tzid, String templateFile) {
		XSSFWorkbook wb = null;
		FileInputStream fileInputStream = null;
		byte[] barray = null;
		ByteArrayOutputStream bos = null;
		try {
			JSONArray jsonArray=oneMapCatalogService.queryTableshows(tzid,reigoncode);
			// When no table shows come back, nothing is written and null is returned. Any
			// exception is rethrown as an unchecked exception.
			if (jsonArray.size()>0){
				// The template's first sheet is removed, and each show returned adds its own
				// sheet, so the output holds one sheet per show plus any later sheets from the
				// template.
				File srcFile = new File(templateFile);
				fileInputStream = new FileInputStream(srcFile);
				wb = new XSSFWorkbook(fileInputStream);
				//先删除原来的sheet
				wb.removeSheetAt(0);

				for(int i=0;i< jsonArray.size();i++){
					createSheet(wb, jsonArray.getJSONObject(i));
				}

				bos = new ByteArrayOutputStream();
				wb.write(bos);
				barray = bos.toByteArray();
			}
		} catch (Exception ex) {
			throw new IllegalStateException("导出台账失败", ex);
		}finally {
			// The workbook, the file stream and the buffer are closed separately, so a failure to
			// close one is printed and the others still get closed.
			if(wb!=null){
				try {
					wb.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if(fileInputStream!=null){
				try {
					fileInputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			if(bos!=null){
				try {
					bos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

		}
		return barray;
	}

	private void createSheet(XSSFWorkbook wb,JSONObject jsonObject){
		JSONArray hearderArray,columnArray;
		if (jsonObject!=null){
			// 创建sheet页
			XSSFSheet workSheet = wb.createSheet(jsonObject.getString("sheet"));
			XSSFRow row = null;
			List<String> titleList = new ArrayList<>();
			row = workSheet.createRow(0);
			// Row 0 holds the header titles, with an empty cell where a title is null, and
			// titleList records each column's field name in the same order.
			hearderArray=jsonObject.getJSONArray("header");
			if (hearderArray.size()>0){
				for (int i=0; i<hearderArray.size(); i++){
					row.createCell(i).setCellValue(hearderArray.getJSONObject(i).get("title")==null?"":hearderArray.getJSONObject(i).getString("title"));
					titleList.add(hearderArray.getJSONObject(i).getString("field"));
				}
			}

			columnArray=jsonObject.getJSONArray("column");
			if (columnArray!=null && columnArray.size()>0){
				// 写入数据
				for (int j=0; j<columnArray.size(); j++){
					// 创建数据行
					row = workSheet.createRow(j + 1);
					// Each data row j goes to sheet row j+1, and cell k is read from the row
					// object by the field name of header k: header [{title:"Name",field:"mc"}]
					// with column [{mc:"x"}] gives "Name" in row 0 and "x" in row 1.
					for(int k=0; k<titleList.size(); k++){
						row.createCell(k).setCellValue(columnArray.getJSONObject(j).getString(titleList.get(k)));
					}
				}
			}
		}
	}

	public Tz findOne(String tzid){
	    return this.tzDao.findById(tzid).orElse(null);
    }
	
	
}
